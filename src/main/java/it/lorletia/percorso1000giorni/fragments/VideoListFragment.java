/*
 * Shows a child's list of videos under a header with today's weekday and date. newInstance puts
 * the child id into the arguments, onCreate copies it into mChildId, and onCreateView binds the
 * views, fills the header and builds a VideoListPresenter around this fragment. showProgressBar,
 * onCompletedAPIServicesCall and onError are the public entry points that feed loading state, the
 * loaded list or an error message back into the views. Tapping a row reaches itemClicked, which
 * stacks a VideoDetailFragment over the list.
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

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.adapters.VideoRecyclerAdapter;
import it.lorletia.percorso1000giorni.models.Video;
import it.lorletia.percorso1000giorni.presenters.VideoListPresenter;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class VideoListFragment extends Fragment implements VideoRecyclerAdapter.ItemClickListener {

    /**
     * Argument key written by newInstance and read back by onCreate.
     */
    private static final String CHILD_KEY = "CHILD_ID";
    /**
     * Joda pattern for the header date: two-digit day, month and year separated by hyphens.
     */
    private static final String DATE_FORMAT = "dd-MM-yy";


    /**
     * Each fragment, new or recreated, constructs its own presenter, which loads its child's videos
     * into it.
     */
    private VideoListPresenter mPresenter;
    /**
     * Boxed and public. onCreate sets it from the arguments, where getInt yields 0 if the key is
     * absent.
     */
    public Integer mChildId;

    @Bind(R.id.consigli_recycler)
    RecyclerView mConsigliRecycler;
    @Bind(R.id.progress_spinner)
    public ProgressBar mProgressBar;
    @Bind(R.id.day_text)
    TextView mDayText;
    @Bind(R.id.date_text)
    TextView mDateText;

    public static VideoListFragment newInstance(Integer childId) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        // putInt takes a primitive int, so childId is unboxed here and a null value throws a
        // NullPointerException.
        args.putInt(CHILD_KEY, childId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChildId = getArguments().getInt(CHILD_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.consigli_list_fragment, container, false);
        ButterKnife.bind(this, rootView);
        mDayText.setTypeface(LorletiaApplication.fontCache.get("miso"));
        mDateText.setTypeface(LorletiaApplication.fontCache.get("miso"));
        // Tints the spinner's indeterminate drawable white. SRC_IN keeps the drawable's shape and
        // replaces its colors.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(),
                R.color.white), PorterDuff.Mode.SRC_IN);

        // Uses the device clock in the default time zone, so the header shows the local day.
        DateTime today = new DateTime();
        DateTime.Property dayOfWeekProperty = today.dayOfWeek();
        // Weekday name in Italian, whatever the device language.
        String day = dayOfWeekProperty.getAsText(Locale.ITALY);
        mDayText.setText(day);
        String date = today.toString(DATE_FORMAT);
        mDateText.setText(date);

        // Each view makes its own presenter, which loads into it: a new screen (the one it opened
        // from may not be destroyed yet) and a recreated instance alike.
        mPresenter = new VideoListPresenter(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter only when the activity is really finishing.
        if (getActivity().isFinishing())
            mPresenter = null;
    }

    public void onCompletedAPIServicesCall(List<Video> fullList) {
        mConsigliRecycler.setVisibility(View.VISIBLE);
        // Each successful load installs a new layout manager and a new adapter, so the earlier
        // list is replaced rather than appended to.
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
        mConsigliRecycler.setLayoutManager(lm);
        VideoRecyclerAdapter adapter = new VideoRecyclerAdapter(fullList, getActivity(), this);
        mConsigliRecycler.setAdapter(adapter);
    }

    public void onError(String error) {
        // The snackbar's anchor view is looked up in the hosting activity's layout, not in this
        // fragment's view.
        LorletiaUtils.showSnackbar(getActivity(), error, getActivity().findViewById(R.id.parent_layout));
    }


    public void showProgressBar(boolean visibility) {
        // false hides the spinner with GONE, so it takes no layout space while hidden.
        mProgressBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }


    @Override
    public void itemClicked(Video video) {

        // add rather than replace keeps this list underneath the detail screen. addToBackStack
        // lets Back pop the detail screen and show the list again.
        VideoDetailFragment fragment = VideoDetailFragment.newInstance(video);
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_fragment_layout, fragment)
                .addToBackStack(null)
                .commit();
    }
}
