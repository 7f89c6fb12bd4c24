/*
 * Shows one meal plate of a weekly menu with its day and date, and lists the other plates of the
 * same meal type from the same week that could take its place. The plate and the full menu arrive
 * through the fragment arguments and are unwrapped in onCreate. onCreateView fills the header
 * texts and builds a list with sticky day headers. Tapping a header finds the plate for that day
 * and asks for confirmation. On OK, callMenuService sends the swap request off the main thread. On
 * success it shows a green snackbar and then restarts the host activity so the menu reloads.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.activities.MenuFoodActivity;
import it.lorletia.percorso1000giorni.adapters.ChangeDaysRecyclerAdapter;
import it.lorletia.percorso1000giorni.models.Plate;
import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;
import it.lorletia.percorso1000giorni.retrofit_services.MenuFoodService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.parceler.Parcels;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CambiaGiornoFragment extends Fragment {

    @Bind(R.id.change_days_recycler)
    RecyclerView mRecycler;

    @Bind(R.id.day_text)
    TextView mDayText;

    @Bind(R.id.date_text)
    TextView mDateText;

    @Bind(R.id.name_plate_text)
    TextView mNameText;

    @Bind(R.id.sostituisci_text)
    TextView mSostituisciText;

    /**
     * Argument keys for the wrapped plate and menu. newInstance writes them and onCreate reads
     * them back, so the two must match.
     */
    private static final String PLATE_KEY = "PLATE_KEY";

    private static final String ALL_PLATES_KEY = "ALL_PLATES_KEY";

    Plate mPlate;

    /**
     * Italian weekday name of the plate being replaced. It is computed once in onCreateView and
     * reused in the confirmation text.
     */
    String originalDay;

    /**
     * Whole menu passed in. It is only read when building the same-week, same-type candidate list.
     */
    private List<Plate> allPlatesList;
    /**
     * Set in onCreateView and used later by the header click handler, so it must exist before any
     * click.
     */
    DateTimeFormatter fmt;

    /**
     * The only place the arguments are set. A fragment built without this method has no arguments,
     * and onCreate would fail to unwrap them.
     */
    public static CambiaGiornoFragment newInstance(Plate plate, List<Plate> allPlates) {
        CambiaGiornoFragment cambiaGiornoFragment = new CambiaGiornoFragment();
        Bundle args = new Bundle();
        args.putParcelable(PLATE_KEY, Parcels.wrap(plate));
        args.putParcelable(ALL_PLATES_KEY, Parcels.wrap(allPlates));
        cambiaGiornoFragment.setArguments(args);
        return cambiaGiornoFragment;
    }

    /**
     * Kept so the network callbacks, which run after onCreateView returns, can find parent_layout
     * to anchor their snackbars.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values come back as the objects Parceler wrapped in newInstance.
        mPlate = Parcels.unwrap(getArguments().getParcelable(PLATE_KEY));
        allPlatesList = Parcels.unwrap(getArguments().getParcelable(ALL_PLATES_KEY));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cambia_giorno_layout, container, false);
        ButterKnife.bind(this, rootView);

        // Plate dates are parsed with this day-month-year pattern. A date string in any other
        // layout makes parseDateTime throw.
        fmt = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ITALY);

        Typeface miso = LorletiaApplication.fontCache.get("miso");
        mDateText.setTypeface(miso);
        mDayText.setTypeface(miso);
        mSostituisciText.setTypeface(miso);

        mNameText.setTypeface(LorletiaApplication.fontCache.get("eagleBold"));
        mNameText.setText(mPlate.nome);

        // The weekday is taken from the parsed date. For example, a date whose day falls on a
        // Monday yields "lunedì" in the Italian locale.
        DateTime dt = new DateTime(fmt.parseDateTime(mPlate.date));
        DateTime.Property pDoW = dt.dayOfWeek();
        originalDay = pDoW.getAsText(Locale.ITALY);
        mDayText.setText(originalDay);
        mDateText.setText(mPlate.date);

        // Candidates keep the list order of allPlatesList, and the adapter groups them under day
        // headers.
        final List<Plate> filteredPlates = filterAllMenuByType(mPlate.type);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(lm);
        ChangeDaysRecyclerAdapter adapter = new ChangeDaysRecyclerAdapter(filteredPlates, getActivity());
        mRecycler.setAdapter(adapter);

        // Add the sticky headers decoration
        final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        mRecycler.addItemDecoration(headersDecoration);

        // Add touch listeners
        StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(mRecycler, headersDecoration);
        touchListener.setOnHeaderClickListener(
                new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(View header, int position, long headerId) {
                        // If no plate matches the header, these defaults are what get sent: menu
                        // id 0 and an empty date.
                        Integer menuIdToChange = 0;
                        String dateToChange = "";
                        String dayToChange = "";
                        // The header id is matched against the day of the month of each plate
                        for (Plate plate : filteredPlates) {
                            // Each candidate date is reparsed. The first plate whose day of month
                            // equals the header id wins. For example, header id 14 selects the
                            // first plate dated on the 14th.
                            DateTime dt = new DateTime(fmt.parseDateTime(plate.date));
                            if (dt.getDayOfMonth() == headerId) {
                                menuIdToChange = plate.menuId;
                                dateToChange = plate.date;
                                dayToChange = dt.dayOfWeek().getAsText(Locale.ITALY);
                                break;
                            }
                        }
                        // Italian grammar for the confirmation text: type 2 (PRANZO) is masculine
                        // and takes "il"/"quello". Every other type keeps the feminine
                        // "la"/"quella".
                        String article = "la";
                        String adverb = "quella";
                        if (mPlate.type.equals(2)) {
                            article = "il";
                            adverb = "quello";
                        }
                        String typeMeal;
                        // Maps the numeric meal type to its label. Any type outside 1–4 gives an
                        // empty label in the message.
                        switch (mPlate.type) {
                            case 1:
                                typeMeal = "COLAZIONE";
                                break;
                            case 2:
                                typeMeal = "PRANZO";
                                break;
                            case 3:
                                typeMeal = "MERENDA";
                                break;
                            case 4:
                                typeMeal = "CENA";
                                break;
                            default:
                                typeMeal = "";
                        }
                        // Request body for the swap. The *_to_change keys describe the plate
                        // picked from the list, and mid_original/data_change describe the plate
                        // shown at the top.
                        final HashMap<String, String> params = new HashMap<>();
                        // The cast assumes the fragment is hosted by MenuFoodActivity, which
                        // supplies the child id.
                        params.put("child_id", String.valueOf(((MenuFoodActivity) getActivity()).mChildId));
                        params.put("mid_to_change", String.valueOf(menuIdToChange));
                        params.put("data_to_change", dateToChange);
                        params.put("mid_original", String.valueOf(mPlate.menuId));
                        params.put("data_change", mPlate.date);
                        params.put("pasto", String.valueOf(mPlate.type));

                        // The dialog is handed to callMenuService so it can be dismissed only once
                        // the server has answered.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                .setMessage("Vuoi cambiare " + article + " " + typeMeal + " di " + originalDay + " con " + adverb + " di " + dayToChange + "?")
                                .setNegativeButton("Annulla", (dialog, which) -> dialog.dismiss())
                                .setPositiveButton("OK", (dialog, which) -> callMenuService(params, dialog));

                        builder.show();
                    }
                });
        // Without this listener the header decoration draws headers but never reports clicks on
        // them.
        mRecycler.addOnItemTouchListener(touchListener);

        // Handle changes in the adapter's data.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // The decoration caches header views. Clearing the cache on data changes keeps the
                // headers in line with the new items.
                headersDecoration.invalidateHeaders();
            }
        });

        return rootView;
    }

    /**
     * Builds a fresh REST service per call and sends the params with the stored cookie. The dialog
     * stays open until onNext or onError dismisses it.
     */
    final void callMenuService(HashMap<String, String> params, DialogInterface dialogInterface) {
        MenuFoodService service = LorletiaUtils.
                createRestAdapter().create(MenuFoodService.class);
        // The request runs on the IO scheduler and the results are delivered on the main thread,
        // so the callbacks below can touch views directly.
        service.rx_changeDayMenu(HardcodeData.cookie, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(e -> Log.e("ERROR", e.getLocalizedMessage()))
                .subscribe(new Observer<StringResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Skipped once the fragment is detached, because getActivity and the views
                        // would no longer be usable.
                        if (!isAdded()) return;
                        dialogInterface.dismiss();
                        LorletiaUtils.showSnackbar(getActivity(), "Si sono verificati dei problemi", rootView.findViewById(R.id.parent_layout));
                    }

                    @Override
                    public void onNext(StringResponse stringResponse) {
                        // The user may have left the screen before the answer came.
                        if (!isAdded()) return;
                        dialogInterface.dismiss();
                        // Only a response code of 200 counts as success. Any other code shows the
                        // server's error text on the default snackbar.
                        if (stringResponse.code == 200) {
                            Snackbar snack = Snackbar.make(rootView.findViewById(R.id.parent_layout), stringResponse.response.message, Snackbar.LENGTH_SHORT);
                            View mView = snack.getView();
                            // The green background sets the success snackbar apart from the error
                            // snackbars shown via LorletiaUtils.
                            mView.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.holo_green_dark));
                            // Restart the activity once the snackbar goes away
                            mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                @Override
                                public void onViewAttachedToWindow(View v) {

                                }

                                @Override
                                public void onViewDetachedFromWindow(View v) {
                                    // Not when the user has left the screen meanwhile. The intent
                                    // is read before finish() and then reused, so the activity
                                    // restarts with the same extras and reloads the swapped menu.
                                    if (getActivity() == null || getActivity().isFinishing()) return;
                                    Intent intent = getActivity().getIntent();
                                    getActivity().finish();
                                    startActivity(intent);
                                }
                            });
                            snack.show();
                        } else {
                            LorletiaUtils.showSnackbar(getActivity(), stringResponse.error, rootView.findViewById(R.id.parent_layout));
                        }
                    }
                });
    }

    /**
     * Keeps plates from the same week (settimana) as the shown plate, with the requested type and
     * a different date. This excludes the shown plate's own day. An empty menu gives an empty
     * list.
     */
    private List<Plate> filterAllMenuByType(Integer type) {
        List<Plate> tempList = new ArrayList<>();

        for (Plate plate : allPlatesList) {
            // The comparisons use equals on the field values, so two separately boxed Integer
            // types with the same number still match.
            if (plate.settimana.equals(mPlate.settimana) && plate.type.equals(type) && !(plate.date.equals(mPlate.date))) {
                tempList.add(plate);
            }
        }
        return tempList;
    }
}
