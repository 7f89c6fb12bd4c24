/*
 * Lets the user swap ingredients of one dish for alternatives and send the choice to the server.
 * newInstance packs the Plate into the arguments and onCreate unpacks it. onCreateView binds the
 * views and fills a RecyclerView from the plate's ingredients. onSavePressed reads the chosen
 * alternative for each row from the adapter, builds a flat list of ingredient-id and
 * alternative-id pairs, and posts it through MenuFoodService. On success a green snackbar appears,
 * and when it leaves the screen the host activity is restarted with its own intent; on failure an
 * error snackbar appears.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.activities.MenuFoodActivity;
import it.lorletia.percorso1000giorni.adapters.AlternativeRecyclerAdapter;
import it.lorletia.percorso1000giorni.models.AlternativeIngredient;
import it.lorletia.percorso1000giorni.models.Ingredients;
import it.lorletia.percorso1000giorni.models.Plate;
import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;
import it.lorletia.percorso1000giorni.retrofit_services.MenuFoodService;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModificaIngredientiFragment extends Fragment{

    /**
     * newInstance and onCreate must use this same key for the wrapped Plate.
     */
    private static final String INGREDIENTS_KEY="ingredients";

    @Bind(R.id.modifica_title_text) TextView mTitleText;
    @Bind(R.id.name_plate_text) TextView mNameText;
    @Bind(R.id.ingredients_recycler) RecyclerView mIngredientsRecycler;
    @Bind(R.id.save_button) Button mSaveButton;

    /**
     * Set in onCreate and read by onCreateView and onSavePressed, so it must be present before the
     * view is built.
     */
    private Plate mPlate;
    /**
     * Created in onCreateView; onSavePressed reads the user's choices from it, so save only works
     * after the view exists.
     */
    private AlternativeRecyclerAdapter adapter;
    /**
     * Kept so the asynchronous callbacks can still find parent_layout for their snackbars after
     * onCreateView has returned.
     */
    private View rootView;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, which is why
     * the Plate goes through the arguments bundle.
     */
    public ModificaIngredientiFragment(){}

    public static ModificaIngredientiFragment newInstance(Plate plate){
        ModificaIngredientiFragment fragment = new ModificaIngredientiFragment();
        Bundle args = new Bundle();

        // Wrapping the Plate as a Parcelable lets it be stored in the bundle and restored if the
        // fragment is recreated.
        args.putParcelable(INGREDIENTS_KEY, Parcels.wrap(plate));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only non-null when the fragment was built by newInstance; otherwise this
        // line throws a NullPointerException.
        mPlate = Parcels.unwrap(getArguments().getParcelable(INGREDIENTS_KEY));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.modifica_ingredienti_layout, container, false);

        // The @Bind fields stay null until this call, so every use of them comes after it.
        ButterKnife.bind(this, rootView);

        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");

        mNameText.setTypeface(eagleBold);
        mSaveButton.setTypeface(eagleBold);
        mTitleText.setTypeface(LorletiaApplication.fontCache.get("miso"));

        mNameText.setText(mPlate.nome);

        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
        mIngredientsRecycler.setLayoutManager(lm);

        // The adapter gets mPlate.ingredienti in its order, and onSavePressed relies on entry i of
        // getIndexesArray belonging to ingredient i of that list.
        adapter = new AlternativeRecyclerAdapter(mPlate.ingredienti, getActivity());
        mIngredientsRecycler.setAdapter(adapter);

        return rootView;
    }

    @OnClick(R.id.save_button)
    public void onSavePressed(){
        // There is one entry per ingredient row, and each holds an index into that ingredient's
        // alternativi list.
        Integer[] listIndex = adapter.getIndexesArray();

        List<Integer> indexArrayList = new ArrayList<>();

        for(int i=0; i<listIndex.length; i++){
            // An index of 0 counts as unchanged and is skipped. For example, [0,2,0] adds only the
            // second ingredient's id followed by the id of its alternativi[2]. The list therefore
            // always has an even length, as pairs in row order.
            if(listIndex[i] != 0){
                Ingredients ingredients = mPlate.ingredienti.get(i);
                AlternativeIngredient alternative = ingredients.alternativi.get(listIndex[i]);

                indexArrayList.add(ingredients.ingredientsId);
                indexArrayList.add(alternative.alternativeId);
            }
        }

        // A new REST adapter and service are created on every save.
        MenuFoodService service = LorletiaUtils.createRestAdapter().create(MenuFoodService.class);

        // The cast assumes the host activity is a MenuFoodActivity, since the child id is read
        // from it. The request runs on the io scheduler and its results are delivered on the main
        // thread.
        service.rx_updateIngredient(HardcodeData.cookie, ((MenuFoodActivity)getActivity()).mChildId,
                mPlate.date, mPlate.menuId, mPlate.piattoId, indexArrayList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // This only logs; the error still reaches onError below, which shows the
                        // snackbar.
                        Log.e("ERROR", e.getLocalizedMessage());
                    }
                }).subscribe(new Observer<StringResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Once the fragment is detached, getActivity can be null and showing a snackbar
                // would fail, so the callback returns early.
                if (!isAdded()) return;
                LorletiaUtils.showSnackbar(getActivity(), "Si sono verificati dei problemi", rootView.findViewById(R.id.parent_layout));
            }

            @Override
            public void onNext(StringResponse stringResponse) {
                // The user may have left the screen before the answer came.
                if (!isAdded()) return;

                // A delivered response can still carry a failure; only code 200 counts as success,
                // and any other code shows the response's error text.
                if(stringResponse.code == 200){

                    Snackbar snack = Snackbar.make(rootView.findViewById(R.id.parent_layout), stringResponse.response.message, Snackbar.LENGTH_SHORT);
                    View v = snack.getView();
                    // The green background marks success, while failures use the shared helper's
                    // snackbar.
                    v.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.holo_green_dark));

                    // Tying the restart to the snackbar's detachment lets the success message stay
                    // visible for its full duration before the screen is rebuilt.
                    v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View view) {

                        }

                        @Override
                        public void onViewDetachedFromWindow(View view) {

                            // Not when the user has left the screen meanwhile. The intent is
                            // read before finish(), and the activity is started again with it
                            // to rebuild the screen.
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            Intent intent = getActivity().getIntent();
                            getActivity().finish();
                            startActivity(intent);
                        }

                    });

                    snack.show();

                }
                else{
                    // This branch shows the server's own error string rather than the generic
                    // message used in onError.
                    LorletiaUtils.showSnackbar(getActivity(), stringResponse.error,  rootView.findViewById(R.id.parent_layout));
                }
            }
        });
    }

}
