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
import it.lorletia.percorso1000giorni.adapters.ConsigliRecyclerAdapter;
import it.lorletia.percorso1000giorni.models.Tip;
import it.lorletia.percorso1000giorni.models.Video;
import it.lorletia.percorso1000giorni.presenters.ConsigliPresenter;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Lists the tips, recipes and videos for one child, with today's weekday and date. Its public
 * methods are the callbacks for the loading results.
 */
public class ConsigliListFragment extends Fragment implements ConsigliRecyclerAdapter.ItemClickListener{
    public Integer mChildId;

    @Bind(R.id.consigli_recycler)   RecyclerView mConsigliRecycler;
    @Bind(R.id.progress_spinner)    public ProgressBar mProgressBar;
    @Bind(R.id.day_text)            TextView mDayText;
    @Bind(R.id.date_text)           TextView mDateText;

    /**
     * Being static, it is shared by every instance of this fragment; each new view makes its own,
     * and onDestroy clears it when the activity finishes.
     */
    private static ConsigliPresenter mPresenter;

    /**
     * Returns a new instance of this fragment with the selected item
     *
     * @param childId ID of the selected child
     * @return {@link ConsigliListFragment}
     */
    public static ConsigliListFragment newInstance(final Integer childId) {
        ConsigliListFragment fragment = new ConsigliListFragment();
        Bundle args = new Bundle();
        // putInt unboxes childId, so a null childId throws NullPointerException here.
        args.putInt("CHILD_ID", childId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment created without newInstance has null arguments and throws here.
        mChildId = getArguments().getInt("CHILD_ID");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.consigli_list_fragment, container, false);
        ButterKnife.bind(this, rootView);

        mDayText.setTypeface(LorletiaApplication.fontCache.get("miso"));
        mDateText.setTypeface(LorletiaApplication.fontCache.get("miso"));

        // Set day name (lunedì, martedì, mercoledì...etc) in Italian
        DateTime today = new DateTime();
        DateTime.Property pDoW = today.dayOfWeek();
        String day = pDoW.getAsText(Locale.ITALY);
        mDayText.setText(day);

        // Set today date
        String date = today.toString("dd.MM.yy");
        mDateText.setText(date);

        // Set progress bar spinner color to 'white'
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);

        // Each view makes its own presenter, which loads into it: a new screen (the one it opened
        // from may not be destroyed yet) and a recreated instance alike.
        mPresenter = new ConsigliPresenter(this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is cleared only when the activity is finishing. On a configuration change
        // the recreated fragment makes a new one.
        if (getActivity().isFinishing())
            mPresenter = null;
    }

    /**
     * @param fullList {@link List} of Objects containing all the retrieved Tips, Recipes and Videos
     */
    public void onCompletedAPIServicesCall(final List<Object> fullList){
        mConsigliRecycler.setVisibility(View.VISIBLE);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mConsigliRecycler.setLayoutManager(layoutManager);
        ConsigliRecyclerAdapter adapter = new ConsigliRecyclerAdapter(fullList, getActivity(), this);
        mConsigliRecycler.setAdapter(adapter);

        // Add section dividers
        final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        mConsigliRecycler.addItemDecoration(headersDecoration);

        // Register data observer
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecoration.invalidateHeaders();
            }
        });
    }

    /**
     * Show the error message using a Snackbar
     *
     * @param error String of the error to show
     */
    public void onError(String error){
        // The host activity must contain a view with id parent_layout, which anchors the snackbar.
        LorletiaUtils.showSnackbar(getActivity(), error, getActivity().findViewById(R.id.parent_layout));
    }

    public void showProgressBar(final boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Callback to handle item clicks on the {@link it.lorletia.percorso1000giorni.adapters.ConsigliRecyclerAdapter}
     *
     * If the clicked item is a `Video`, start the {@link VideoDetailFragment}
     * If the clicked item is a `Tip` or `Recipe`, start the {@link ConsigliDetailsFragment}
     *
     * @param object Item that was pressed in the {@link it.lorletia.percorso1000giorni.adapters.ConsigliRecyclerAdapter}
     */
    @Override
    public void itemClicked(Object object) {
        // Video is checked before Tip, and any other type is ignored. The detail fragment is added
        // over the list, not in its place, so Back pops it and shows the list again.
        if (object instanceof Video) {
            VideoDetailFragment fragment = VideoDetailFragment.newInstance((Video) object);
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment).addToBackStack(null).commit();
        } else if (object instanceof Tip) {
            ConsigliDetailsFragment fragment = ConsigliDetailsFragment.newInstance((Tip) object);
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment).addToBackStack(null).commit();
        }
    }
}
