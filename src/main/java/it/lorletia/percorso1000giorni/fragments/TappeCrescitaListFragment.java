/*
 * Shows the list of tappe in a RecyclerView, with a white-tinted spinner for loading. onCreateView
 * inflates the layout, lets ButterKnife fill the bound fields, and creates a presenter once,
 * handing it this fragment. The public methods onCompleteAPICall, showProgressBar and onError take
 * a result list, a visibility flag or an error text and update the view, so they are usable only
 * after onCreateView has run. Tapping a row opens a details fragment above the list.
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
import it.lorletia.percorso1000giorni.adapters.TappeRecyclerAdapter;
import it.lorletia.percorso1000giorni.models.Tappa;
import it.lorletia.percorso1000giorni.presenters.TappeCrescitaPresenter;

import java.util.List;

/**
 * Tappe list
 */

public class TappeCrescitaListFragment extends Fragment implements TappeRecyclerAdapter.TappaClickListener{
    /**
     * Kept so onError can find the snackbar's parent layout later.
     */
    private View rootView;
    private TappeCrescitaPresenter mPresenter;

    @Bind(R.id.tappe_recycler) RecyclerView mTappeRecycler;
    @Bind(R.id.progress_spinner) ProgressBar mProgressBar;

    public static TappeCrescitaListFragment newInstance() {
        return new TappeCrescitaListFragment();
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tappe_crescita_list_layout, container, false);
        ButterKnife.bind(this, rootView);
        mProgressBar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        // The presenter outlives view re-creation while the fragment instance lives, so it is
        // built only the first time.
        if (mPresenter == null) {
            mPresenter = new TappeCrescitaPresenter(this);
        }
        return rootView;
    }

    public void onError(String error) {
        LorletiaUtils.showSnackbar(getActivity(), error, rootView.findViewById(R.id.parent_layout));
    }

    /**
     * Each call installs a new layout manager and adapter, replacing any list shown before.
     */
    public void onCompleteAPICall(List<Tappa> tappeList) {
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
        mTappeRecycler.setLayoutManager(lm);
        TappeRecyclerAdapter adapter = new TappeRecyclerAdapter(tappeList, this);
        mTappeRecycler.setAdapter(adapter);
    }

    public void showProgressBar(boolean showed) {
        mProgressBar.setVisibility(showed ? View.VISIBLE : View.GONE);
    }

    @Override public void tappaClicked(Tappa tappa) {
        TappeCrescitaDetailsFragment fragment = TappeCrescitaDetailsFragment.newInstance(tappa);
        // add keeps the list below the details, and the back stack entry lets Back pop the details
        // and show the list again.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_fragment_layout, fragment)
                .addToBackStack(null)
                .commit();
    }
}
