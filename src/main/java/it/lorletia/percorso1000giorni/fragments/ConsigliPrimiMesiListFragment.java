/*
 * Shows the first-months tips for one child as a list with sticky section headers. newInstance
 * puts the child id into the arguments and onCreate reads it back; onCreateView inflates the
 * shared list layout, sets the weekday and date labels, tints the spinner and builds the presenter
 * with this fragment. onCompletedAPIServicesCall, onError and showProgressBar take the tip list,
 * an error message and the loading state, and a tapped tip opens its details over this screen.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.adapters.ConsigliPrimiMesiRecyclerAdapter;
import it.lorletia.percorso1000giorni.models.Tip;
import it.lorletia.percorso1000giorni.presenters.ConsigliPrimiMesiPresenter;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class ConsigliPrimiMesiListFragment extends Fragment implements ConsigliPrimiMesiRecyclerAdapter.ItemClickListener {

    @Bind(R.id.progress_spinner) public ProgressBar mProgressBar;
    @Bind(R.id.consigli_recycler) RecyclerView mConsigliRecycler;
    @Bind(R.id.day_text) TextView mDayText;
    @Bind(R.id.date_text) TextView mDateText;

    /**
     * Gives day, month and two-digit year, each as two digits, separated by dots.
     */
    private static final String DATE_FORMAT = "dd.MM.yy";
    private static final String CHILD_KEY = "CHILD_ID";
    public Integer mChildId;
    private static ConsigliPrimiMesiPresenter mPresenter;

    public ConsigliPrimiMesiListFragment() {  }

    public static ConsigliPrimiMesiListFragment newInstance(Integer childId) {
        ConsigliPrimiMesiListFragment fragment = new ConsigliPrimiMesiListFragment();
        Bundle args = new Bundle();
        args.putInt(CHILD_KEY, childId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments, which the framework restores on recreation; an absent key gives
        // 0.
        mChildId = getArguments().getInt(CHILD_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.consigli_list_fragment, container, false);
        ButterKnife.bind(this, rootView);

        mDayText.setTypeface(LorletiaApplication.fontCache.get("miso"));
        mDateText.setTypeface(LorletiaApplication.fontCache.get("miso"));
        DateTime today = new DateTime();
        DateTime.Property pDoW = today.dayOfWeek();
        // Italian weekday name regardless of device locale.
        String day = pDoW.getAsText(Locale.ITALY);
        mDayText.setText(day);
        String date = today.toString(DATE_FORMAT);
        mDateText.setText(date);

        // SRC_IN keeps the spinner drawable's shape and paints it entirely in the white color
        // resource.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);

        // Each view makes its own presenter, which loads into it: a new screen (the one it opened
        // from may not be destroyed yet) and a recreated instance alike.
        mPresenter = new ConsigliPrimiMesiPresenter(this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a finishing activity releases the presenter; on rotation the new view replaces it.
        if (getActivity().isFinishing())
            mPresenter = null;
    }

    /**
     * Builds a fresh layout manager and adapter each time, so repeated results replace the list
     * rather than merge into it.
     */
    public void onCompletedAPIServicesCall(List<Tip> fullList) {
        mConsigliRecycler.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
        mConsigliRecycler.setLayoutManager(lm);
        ConsigliPrimiMesiRecyclerAdapter adapter = new ConsigliPrimiMesiRecyclerAdapter(fullList, getActivity(), this);
        mConsigliRecycler.setAdapter(adapter);

        // The decoration takes its header views from the adapter, which must therefore implement
        // the library's sticky-header adapter interface, and pins the current section header at
        // the top while scrolling.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        mConsigliRecycler.addItemDecoration(headersDecoration);

        // The decoration caches header views; invalidating on onChanged makes a full data refresh
        // redraw them, while range-only notifications are not observed here.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecoration.invalidateHeaders();
            }
        });

    }

    public void onError(String error) {
        // The message goes to LorletiaUtils.showSnackbar together with the parent_layout view
        // looked up in the hosting activity.
        LorletiaUtils.showSnackbar(getActivity(), error, getActivity().findViewById(R.id.parent_layout));
    }

    public void showProgressBar(boolean show) {
        // GONE removes the spinner from layout instead of leaving a blank gap.
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public void itemClicked(Tip tip) {
        // Added over this fragment and put on the back stack, so Back returns to the list with its
        // views intact.
        ConsigliDetailsFragment fragment = ConsigliDetailsFragment.newInstance(tip);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.container_fragment_layout, fragment)
                .addToBackStack(null)
                .commit();
    }
}
