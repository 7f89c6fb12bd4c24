/*
 * Looks up milestone_recycler and progress_spinner in the source and assigns them to
 * MilestonesListFragment's mMilestonRecyler and mProgressBar. unbind nulls both, so the fragment
 * keeps no view references after release.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class MilestonesListFragment$$ViewBinder<T extends MilestonesListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.milestone_recycler, "field 'mMilestonRecyler'");
    target.mMilestonRecyler = finder.castView(view, R.id.milestone_recycler, "field 'mMilestonRecyler'");
    // Both lookups are required, so a layout lacking either id fails binding.
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mMilestonRecyler = null;
    target.mProgressBar = null;
  }
}
