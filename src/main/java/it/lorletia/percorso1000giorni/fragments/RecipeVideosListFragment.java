/*
 * Shows a list of recipe videos and opens a detail screen when one is tapped. onCreateView
 * inflates and binds the layout and creates a RecipeVideoPresenter once with this fragment. The
 * list is built only when onCompletedAPIServicesCall receives the videos; it sets a layout manager
 * and a new VideoRecyclerAdapter on each call. Errors appear as a snackbar, and showProgressBar
 * toggles the spinner.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.adapters.VideoRecyclerAdapter;
import it.lorletia.percorso1000giorni.models.Video;
import it.lorletia.percorso1000giorni.presenters.RecipeVideoPresenter;

import java.util.List;

public class RecipeVideosListFragment extends Fragment implements VideoRecyclerAdapter.ItemClickListener {

    @Bind(R.id.recipe_video_recycler)
    RecyclerView mVideosRecycler;
    @Bind(R.id.progress_spinner)
    ProgressBar mProgressBar;

    private RecipeVideoPresenter mPresenter;
    private View rootView;

    public RecipeVideosListFragment() {
        // Required empty public constructor
    }

    public static RecipeVideosListFragment newInstance() {
        return new RecipeVideosListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.recipe_video_layout, container, false);
        ButterKnife.bind(this, rootView);

        if (mPresenter == null)
            mPresenter = new RecipeVideoPresenter(this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is released only when the activity is finishing; otherwise the field keeps
        // it.
        if (getActivity().isFinishing())
            mPresenter = null;
    }

    public void onCompletedAPIServicesCall(List<Video> fullList) {

        // Each call replaces the adapter and the layout manager, so the list shows exactly the
        // latest fullList.
        mVideosRecycler.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
        mVideosRecycler.setLayoutManager(lm);
        VideoRecyclerAdapter adapter = new VideoRecyclerAdapter(fullList, getActivity(), this);
        mVideosRecycler.setAdapter(adapter);

    }

    public void onError(String error) {
        // The snackbar anchor is looked up among the activity's views, not inside this fragment's
        // root.
        LorletiaUtils.showSnackbar(getActivity(), error, getActivity().findViewById(R.id.parent_layout));
    }

    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void itemClicked(Video video) {
        VideoDetailFragment fragment = VideoDetailFragment.newInstance(video);
        // The detail screen is added over this one and put on the back stack, so back navigation
        // returns to the video list.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment)
                .addToBackStack(null)
                .commit();
    }
}
