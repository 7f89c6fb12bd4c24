/*
 * Shows one child's food menu as a strip of day buttons above a list of that day's plates. The
 * child id goes into the arguments in newInstance and is read back in onCreate. onCreateView binds
 * views, hides the date header and creates a MenuFoodPresenter given this fragment. Results enter
 * through the public onCompletedAPICall, onError and showProgressBar. onCompletedAPICall either
 * shows the empty-menu panel or builds one button per distinct date, and each button refilters the
 * full list into the adapter.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.activities.FaseAllattamentoActivity;
import it.lorletia.percorso1000giorni.adapters.MenuFoodRecyclerAdapter;
import it.lorletia.percorso1000giorni.models.Plate;
import it.lorletia.percorso1000giorni.presenters.MenuFoodPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MenuChildFragment extends Fragment implements MenuFoodRecyclerAdapter.PlateClickListener {

    private static final String CHILD_ID_KEY = "child_id";

    @Bind(R.id.days_horizontal_layout)
    LinearLayout mDaysLayout;
    @Bind(R.id.date_layout)
    RelativeLayout mDateLayout;
    @Bind(R.id.menu_recycler)
    RecyclerView mMenuRecycler;
    @Bind(R.id.day_text)
    TextView mDayText;
    @Bind(R.id.date_text)
    TextView mDateText;
    @Bind(R.id.progress_spinner)
    public ProgressBar mProgressBar;
    @Bind(R.id.empty_menu_layout)
    LinearLayout mEmptyMenuLayout;
    @Bind(R.id.empty_menu_text)
    TextView mEmptyMenuText;
    @Bind(R.id.modifica_fasi_button)
    Button mModificaFasiButton;

    /**
     * Inflater and container are kept from onCreateView so onCompletedAPICall can inflate day
     * items later; that callback relies on onCreateView having run first.
     */
    private ViewGroup mContainer;
    private LayoutInflater mInflater;
    /**
     * Created in onCreateView for the dd-MM-yyyy pattern; every Plate.date must follow it, since
     * parseDateTime throws IllegalArgumentException on other text.
     */
    private DateTimeFormatter fmt;
    /**
     * All plates from the last result; mFilteredPlateList holds only those of the selected day and
     * is what the adapter shows.
     */
    private List<Plate> mTotalPlateList = new ArrayList<>();
    private List<Plate> mFilteredPlateList = new ArrayList<>();

    /**
     * Created only when a non-empty list arrives; the day-button listeners use it, and they exist
     * only in that same case.
     */
    private MenuFoodRecyclerAdapter adapter;
    private View rootView;

    private MenuFoodPresenter mPresenter;

    public Integer mChildId;

    public static MenuChildFragment newInstance(final Integer childId) {
        MenuChildFragment fragment = new MenuChildFragment();
        final Bundle args = new Bundle();
        args.putInt(CHILD_ID_KEY, childId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChildId = getArguments().getInt(CHILD_ID_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.menu_food_child_layout, container, false);
        ButterKnife.bind(this, rootView);
        mInflater = inflater;
        mContainer = container;
        fmt = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ITALY);
        Typeface miso = LorletiaApplication.fontCache.get("miso");
        mDayText.setTypeface(miso);
        mDateText.setTypeface(miso);

        mDateLayout.setVisibility(View.GONE);

        // The presenter is reused when the view is rebuilt on the same instance, so a second one
        // is not created.
        if (mPresenter == null) {
            mPresenter = new MenuFoodPresenter(this);
        }

        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.darkblue_lorletia), PorterDuff.Mode.SRC_IN);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is dropped only when the activity itself is finishing; otherwise the
        // reference stays.
        if (getActivity().isFinishing()) {
            mPresenter = null;
        }
    }

    public void onCompletedAPICall(List<Plate> platesList) {
        mTotalPlateList = platesList;

        // With no plates the day strip and recycler stay untouched and adapter stays null.
        if (platesList.size() == 0) {
            mEmptyMenuLayout.setVisibility(View.VISIBLE);
            mEmptyMenuText.setTypeface(LorletiaApplication.fontCache.get("miso"));
            mModificaFasiButton.setTypeface(LorletiaApplication.fontCache.get("eagleBold"));
        } else {
            mDateLayout.setVisibility(View.VISIBLE);

            // Collects distinct dates in first-seen order: dates A, A, B, A yield [A, B].
            List<String> dateList = new ArrayList<>();
            for (Plate plate: mTotalPlateList){
                if (!dateList.contains(plate.date)) {
                    dateList.add(plate.date);
                }
            }

            for (int i = 0; i < dateList.size(); i++) {
                final String date = dateList.get(i);
                View dayView = mInflater.inflate(R.layout.days_pager_item, mContainer, false);
                // The date string rides on the view's tag so the click listener can read which day
                // was tapped.
                dayView.setTag(date);

                TextView dayNameText = (TextView) dayView.findViewById(R.id.day_name_text);
                TextView dayNumberText = (TextView) dayView.findViewById(R.id.day_number_text);
                dayNameText.setTypeface(LorletiaApplication.fontCache.get("miso"));
                dayNumberText.setTypeface(LorletiaApplication.fontCache.get("eagleBold"));

                DateTime dt = new DateTime(fmt.parseDateTime(date));
                DateTime.Property pDoW = dt.dayOfWeek();
                // Short Italian weekday label: lowercased and cut to three letters, so lunedì
                // becomes lun.
                String day = pDoW.getAsText(Locale.ITALIAN).toLowerCase().substring(0, 3);
                dayNameText.setText(day);

                String number = String.valueOf(dt.getDayOfMonth());
                dayNumberText.setText(number);

                mDaysLayout.addView(dayView);

                // Clearing every child's selected state before setting the tapped one leaves a
                // single day highlighted; adapter is assigned after this loop, which works because
                // taps only come afterwards.
                dayView.setOnClickListener(v -> {
                    for (int j = 0; j < mDaysLayout.getChildCount(); j++) {
                        mDaysLayout.getChildAt(j).setSelected(false);
                    }
                    mFilteredPlateList = getPlateFromDate((String) v.getTag());
                    adapter.updateList(mFilteredPlateList);
                    DateTime dt2 = new DateTime(fmt.parseDateTime((String) v.getTag()));
                    DateTime.Property pDoW2 = dt2.dayOfWeek();
                    String day2 = pDoW2.getAsText(Locale.ITALY);
                    mDayText.setText(day2);
                    mDateText.setText(date);
                    v.setSelected(true);
                });

                // The first date starts selected and labelled, matching the list filtered below
                // for dateList.get(0).
                if (i == 0) {
                    dayView.setSelected(true);
                    DateTime dt2 = new DateTime(fmt.parseDateTime(date));
                    DateTime.Property pDoW2 = dt2.dayOfWeek();
                    String day2 = pDoW2.getAsText(Locale.ITALY);
                    mDayText.setText(day2);
                    mDateText.setText(date);
                }
            }

            // dateList has at least one entry here because platesList is non-empty and each plate
            // contributes its date.
            mFilteredPlateList = getPlateFromDate(dateList.get(0));

            RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
            mMenuRecycler.setLayoutManager(lm);

            adapter = new MenuFoodRecyclerAdapter(mFilteredPlateList, getActivity(), this);
            mMenuRecycler.setAdapter(adapter);


            // Sticky headers are drawn from the adapter's header data and cached by the
            // decoration.
            StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
            mMenuRecycler.addItemDecoration(headersDecoration);

            // Invalidating on onChanged clears the decoration's cached headers so they are
            // recomputed for the new list.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecoration.invalidateHeaders();
                }
            });
        }
    }

    public void onError(String error) {
        LorletiaUtils.showSnackbar(getActivity(), error, rootView.findViewById(R.id.parent_layout));
    }

    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Exact string match on date, keeping the original order; returns an empty list when no plate
     * has that date.
     */
    private List<Plate> getPlateFromDate(String date) {
        List<Plate> plateList = new ArrayList<>();
        for (Plate plate :
                mTotalPlateList) {
            if (plate.date.equals(date)) {
                plateList.add(plate);
            }
        }
        return plateList;
    }

    @OnClick(R.id.modifica_fasi_button)
    public void onModificaFasiPressed() {
        Intent intent = new Intent(getActivity(), FaseAllattamentoActivity.class);
        // With CLEAR_TOP, if the activity already exists in the task, the activities above it are
        // closed rather than a copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The id comes from the hosting activity's CHILD_ID extra, so that activity must carry
        // extras; getInt yields 0 if the key is missing.
        intent.putExtra("CHILD_ID", getActivity().getIntent().getExtras().getInt("CHILD_ID"));
        startActivity(intent);
    }

    @Override
    public void plateClicked(Plate plate) {
        // The detail screen receives the full plate list across all days, not only the filtered
        // day, and is added over this fragment on the back stack.
        PlateDetailFragment fragment = PlateDetailFragment.newInstance(plate, mTotalPlateList);
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment).addToBackStack(null).commit();
    }
}
