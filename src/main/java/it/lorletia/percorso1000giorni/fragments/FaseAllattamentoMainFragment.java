/*
 * Shows the child's chosen nursing term and stage term in two panels, and lets the user swap
 * either one and then create a menu. Public methods that nothing in this class calls itself drive
 * it. onCompleteAPICall loads all terms and picks the checked one of each type, onModificaPressed
 * opens an editor for one type, and onBackPressed applies the application's selectedTerm.
 * onCreaMenuPressed sends both term ids through the presenter, and onCompleteUpdateCall opens the
 * menu. mGlobalTermList, allattamento and stage are the state these steps share.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.activities.FaseAllattamentoActivity;
import it.lorletia.percorso1000giorni.activities.MenuFoodActivity;
import it.lorletia.percorso1000giorni.listeners.OnBackPressedListener;
import it.lorletia.percorso1000giorni.models.Term;
import it.lorletia.percorso1000giorni.presenters.TermsPresenter;

import java.util.ArrayList;
import java.util.List;

public class FaseAllattamentoMainFragment extends Fragment implements OnBackPressedListener {

    private static final String CHILD_KEY = "CHILD_KEY";

    /**
     * Read from the arguments in onCreate and passed to the editor and to the update. The menu
     * activity takes its id from the host's intent instead.
     */
    public Integer mChildId;

    @Bind(R.id.allattamento_layout)
    RelativeLayout mAllattamentoLayout;
    @Bind(R.id.stage_layout)
    RelativeLayout mStageLayout;
    @Bind(R.id.allattmento_title_text)
    TextView mAllattamentoTitleText;
    @Bind(R.id.allattamento_image)
    ImageView mAllattamentoImage;
    @Bind(R.id.allattmento_name_text)
    TextView mAllattamentoNameText;
    @Bind(R.id.modifica_allattamento_button)
    Button mAllattamentoButton;
    @Bind(R.id.stage_title_text)
    TextView mStageTitleText;
    @Bind(R.id.stage_image)
    ImageView mStageImage;
    @Bind(R.id.stage_name_text)
    TextView mStageNameText;
    @Bind(R.id.modifica_stage_button)
    Button mStageButton;
    @Bind(R.id.crea_menu_button)
    Button mCreaMenuButton;
    @Bind(R.id.progress_spinner)
    public ProgressBar mProgressBar;

    /**
     * Holds all terms of both types from the last load. It is empty before onCompleteAPICall runs,
     * so an editor opened earlier gets no terms.
     */
    private List<Term> mGlobalTermList = new ArrayList<>();
    private FaseAllattamentoActivity mActivity;

    private TermsPresenter mPresenter;
    private View rootView;
    /**
     * The chosen term for each type, null until one is loaded as checked or picked in the editor.
     * Both must be set before onCreaMenuPressed runs.
     */
    private Term allattamento, stage;

    /**
     * childId must not be null, because putInt unboxes it.
     */
    public static FaseAllattamentoMainFragment newInstance(Integer childId) {
        FaseAllattamentoMainFragment mainFragment = new FaseAllattamentoMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CHILD_KEY, childId);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FaseAllattamentoActivity or this cast throws. onCompleteUpdateCall
        // relies on the reference saved here.
        this.mActivity = (FaseAllattamentoActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChildId = getArguments().getInt(CHILD_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fase_allattamento_main_layout, container, false);
        ButterKnife.bind(this, rootView);
        initTypeface();

        // The presenter is made once per instance, so a rebuilt view reuses the same presenter.
        if (mPresenter == null) {
            mPresenter = new TermsPresenter(this);
        }

        return rootView;
    }

    /**
     * Any tipo other than "allattamento" counts as stage, and if several terms of one type are
     * checked, the last one in the list wins. Example: two nursing terms with the second checked,
     * plus one checked stage term, give counts 2 and 1. Only the nursing edit button is then
     * enabled, since the stage has no alternative to switch to.
     */
    public void onCompleteAPICall(final List<Term> termList) {

        mGlobalTermList = termList;
        mStageLayout.setVisibility(View.VISIBLE);
        mAllattamentoLayout.setVisibility(View.VISIBLE);

        int num_allattamenti = 0, num_stage = 0;

        boolean isStageChecked = false, isNursingChecked = false;

        for (Term t : termList) {
            if (t.tipo.equals("allattamento")) {
                num_allattamenti++;
                if (t.checked) {
                    isNursingChecked = true;
                    allattamento = t;
                }
            } else {
                num_stage++;
                if (t.checked) {
                    isStageChecked = true;
                    stage = t;
                }
            }
        }

        mAllattamentoNameText.setText(isNursingChecked ? allattamento.nome : "Nessun " + "allattamento selezionato");
        mStageNameText.setText(isStageChecked ? stage.nome : "Nessuno " + "stage selezionato");

        if (allattamento != null) {
            Picasso.with(mAllattamentoImage.getContext()).load(allattamento.immagine).into(mAllattamentoImage);
        }

        if (stage != null) {
            Picasso.with(mStageImage.getContext()).load(stage.immagine).into(mStageImage);
        }

        // The button is only disabled here; onBackPressed enables it once both terms are set.
        if (stage == null || allattamento == null) {
            mCreaMenuButton.setEnabled(false);
        }

        mAllattamentoButton.setEnabled(num_allattamenti > 1);
        mStageButton.setEnabled(num_stage > 1);
    }

    /**
     * Anchors the snackbar to parent_layout inside this fragment's view, so onCreateView must have
     * run first.
     */
    public void onError(String message) {
        LorletiaUtils.showSnackbar(getActivity(), message, rootView.findViewById(R.id.parent_layout));
    }

    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter = null;
        }
    }

    /**
     * Must run after ButterKnife.bind, since it styles the bound views.
     */
    private void initTypeface() {
        // init fonts
        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        Typeface miso = LorletiaApplication.fontCache.get("miso");

        mAllattamentoTitleText.setTypeface(eagleBold);
        mAllattamentoNameText.setTypeface(miso);
        mAllattamentoButton.setTypeface(eagleBold);

        mStageTitleText.setTypeface(eagleBold);
        mStageNameText.setTypeface(miso);
        mStageButton.setTypeface(eagleBold);
        mCreaMenuButton.setTypeface(eagleBold);
    }

    /**
     * Starts MenuFoodActivity for the host's child. crea_menu_button does not call it: the menu
     * opens from onCompleteUpdateCall, once the terms are saved.
     */
    public void onMenuPressed() {
        Intent intent = new Intent(getActivity(), MenuFoodActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("CHILD_ID", getActivity().getIntent().getExtras().getInt("CHILD_ID"));
        startActivity(intent);
    }

    @OnClick({R.id.modifica_allattamento_button, R.id.modifica_stage_button})
    public void onModificaPressed(Button button) {
        // Any button other than the nursing one falls back to stage, and the editor receives only
        // the terms of that type.
        String termType = "stage";
        if (button.getId() == R.id.modifica_allattamento_button) termType = "allattamento";

        List<Term> filteredList = new ArrayList<>();
        for (Term t : mGlobalTermList) {
            if (t.tipo.equals(termType)) filteredList.add(t);
        }

        ModificaTermFragment modificaTermFragment = ModificaTermFragment.newInstance(filteredList, mChildId);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.container_fragment_layout, modificaTermFragment)
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.crea_menu_button)
    public void onCreaMenuPressed() {
        // update user terms here
        mPresenter.updateTerms(HardcodeData.cookie, mChildId, allattamento.termId, stage.termId);
    }

    public void onCompleteUpdateCall() {
        Intent intent = new Intent(mActivity, MenuFoodActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Uses the activity saved in onAttach rather than getActivity, and takes the child id from
        // that activity's intent extras. CLEAR_TOP brings an existing MenuFoodActivity in the task
        // to the front and closes the activities above it.
        intent.putExtra("CHILD_ID", mActivity.getIntent().getExtras().getInt("CHILD_ID"));
        mActivity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        LorletiaApplication application = (LorletiaApplication) getActivity().getApplication();
        Term selectedTerm = application.selectedTerm;

        if (selectedTerm == null) {
            return;
            // no term was selected
        }

        // selected term type
        if (selectedTerm.tipo.equals("allattamento")) {
            // As in onCompleteAPICall, any tipo other than "allattamento" is treated as stage.
            mAllattamentoNameText.setText(selectedTerm.nome);
            allattamento = selectedTerm;
            Picasso.with(mAllattamentoImage.getContext()).load(allattamento.immagine).into(mAllattamentoImage);
        } else {
            mStageNameText.setText(selectedTerm.nome);
            stage = selectedTerm;
            Picasso.with(mStageImage.getContext()).load(stage.immagine).into(mStageImage);
        }

        if (stage != null && allattamento != null) {
            mCreaMenuButton.setEnabled(true);
        }

        // delete currently selected term
        Term toDelete = null;
        // Replaces the first entry with the same termId by the selected term, which moves to the
        // end of the list. Example: with [A1, A2, S1] and A2 selected, the list becomes [A1, S1,
        // A2]. With no match, remove(null) changes nothing unless the list holds a null.
        for (Term t : mGlobalTermList) {
            if (t.termId.equals(selectedTerm.termId)) {
                toDelete = t;
                break;
            }
        }

        mGlobalTermList.remove(toDelete);

        // add newly selected term
        mGlobalTermList.add(selectedTerm);

        // deselect
        application.selectedTerm = null;
    }
}
