/*
 * Shows the pregnancy tips for one child: newInstance stores the child id in the arguments and
 * onCreate reads it back, then onCreateView inflates the list layout, fills the weekday and date
 * labels and builds the presenter with this fragment. The public methods showProgressBar,
 * onCompletedAPIServicesCall and onError take the loading state, the tip list or an error message,
 * and a tapped tip opens its details above this screen.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.adapters.ConsigliPrimiMesiRecyclerAdapter;
import it.lorletia.percorso1000giorni.models.Tip;
import it.lorletia.percorso1000giorni.presenters.ConsigliPregnancyPresenter;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class ConsigliPregnancyFragment extends Fragment implements ConsigliPrimiMesiRecyclerAdapter.ItemClickListener {

    @Bind(R.id.progress_spinner) public ProgressBar mProgressBar;
    @Bind(R.id.consigli_recycler) RecyclerView mConsigliRecycler;
    @Bind(R.id.day_text) TextView mDayText;
    @Bind(R.id.date_text) TextView mDateText;

    /**
     * Joda pattern: zero-padded two-digit day and month and a two-digit year, joined by dots.
     */
    private static final String DATE_FORMAT = "dd.MM.yy";
    private static final String CHILD_KEY = "CHILD_ID";
    public Integer mChildId;
    /**
     * Static, so one slot is shared by all instances and holds the presenter of the view created
     * last, unless onDestroy has cleared it.
     */
    private static ConsigliPregnancyPresenter mPresenter;

    public ConsigliPregnancyFragment() {  }

    public static ConsigliPregnancyFragment newInstance(Integer childId) {
        ConsigliPregnancyFragment fragment = new ConsigliPregnancyFragment();
        Bundle args = new Bundle();
        args.putInt(CHILD_KEY, childId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are kept when the framework recreates the fragment, so the id is read back
        // here each time; getInt gives 0 if nothing was stored under the key.
        mChildId = getArguments().getInt(CHILD_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.consigli_list_fragment, container, false);
        ButterKnife.bind(this, rootView);

        mDayText.setTypeface(LorletiaApplication.fontCache.get("miso"));
        mDateText.setTypeface(LorletiaApplication.fontCache.get("miso"));

        // Read once per view creation, so the labels keep their values if the screen stays open
        // past midnight.
        DateTime today = new DateTime();

        DateTime.Property pDoW = today.dayOfWeek();
        // Locale.ITALY gives the Italian weekday name whatever the device language.
        String day = pDoW.getAsText(Locale.ITALY);
        mDayText.setText(day);

        String date = today.toString(DATE_FORMAT);
        mDateText.setText(date);

        // Each view makes its own presenter, which loads into it: a new screen (the one it opened
        // from may not be destroyed yet) and a recreated instance alike.
        mPresenter = new ConsigliPregnancyPresenter(this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when the activity is finishing; on a configuration change the recreated
        // fragment makes a new one.
        if (getActivity().isFinishing())
            mPresenter = null;
    }

    /**
     * Each call installs a new vertical layout manager and a new adapter over fullList, replacing
     * the previous contents; this fragment is passed as the click listener so taps reach
     * itemClicked.
     */
    public void onCompletedAPIServicesCall(List<Tip> fullList) {
        mConsigliRecycler.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
        mConsigliRecycler.setLayoutManager(lm);
        ConsigliPrimiMesiRecyclerAdapter adapter = new ConsigliPrimiMesiRecyclerAdapter(fullList, getActivity(), this);
        mConsigliRecycler.setAdapter(adapter);
    }


    public void onError(String error) {
        LorletiaUtils.showSnackbar(getActivity(), error, getActivity().findViewById(R.id.parent_layout));
    }

    /**
     * GONE, not INVISIBLE, so the hidden spinner takes no layout space.
     */
    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public void itemClicked(Tip tip) {
        ConsigliDetailsFragment fragment = ConsigliDetailsFragment.newInstance(tip);
        // add keeps this fragment and its views under the details screen; addToBackStack lets Back
        // remove the details and return here.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.container_fragment_layout, fragment)
                .addToBackStack(null)
                .commit();

    }
}
