/*
 * Lists milestones and opens a photo screen for the one tapped. onCreateView binds the recycler
 * and spinner, tints the spinner white and creates a MilestonesPresenter given this fragment, once
 * per instance. The list, errors and loading state arrive through the public
 * onCompleteLoadMilestoneList, onError and showProgressBar. A tapped milestone is passed to
 * CaricaFotoFragment, which is added over this list on the back stack.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.adapters.MilestoneRecyclerAdapter;
import it.lorletia.percorso1000giorni.models.Milestone;
import it.lorletia.percorso1000giorni.presenters.MilestonesPresenter;

import java.util.List;

public class MilestonesListFragment extends Fragment implements MilestoneRecyclerAdapter.MilestoneClickListener {

    @Bind(R.id.milestone_recycler)
    RecyclerView mMilestonRecyler;
    @Bind(R.id.progress_spinner)
    ProgressBar mProgressBar;

    /**
     * Package-private and, unlike in MenuChildFragment, never cleared here; the null check in
     * onCreateView keeps one presenter across view rebuilds.
     */
    MilestonesPresenter mPresenter;

    private View rootView;


    public static MilestonesListFragment newInstance() {
        return new MilestonesListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.milestones_list_layout, container, false);
        ButterKnife.bind(this, rootView);

        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);

        if (mPresenter == null) {
            mPresenter = new MilestonesPresenter(this);
        }

        return rootView;

    }

    /**
     * Each call sets a new layout manager and a new adapter, replacing whatever list was shown
     * before.
     */
    public void onCompleteLoadMilestoneList(List<Milestone> milestoneList) {
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
        mMilestonRecyler.setLayoutManager(lm);

        MilestoneRecyclerAdapter adapter = new MilestoneRecyclerAdapter(milestoneList, getActivity(), this);
        mMilestonRecyler.setAdapter(adapter);
    }

    public void onError(String error) {
        // Requires a view with id parent_layout inside rootView to anchor the snackbar.
        LorletiaUtils.showSnackbar(getActivity(), error, rootView.findViewById(R.id.parent_layout));
    }

    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMilestonClick(Milestone milestone) {
        // add with addToBackStack(null) keeps this list underneath, so Back returns to it.
        CaricaFotoFragment fragment = CaricaFotoFragment.newInstance(milestone);
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment).addToBackStack(null).commit();
    }
}
