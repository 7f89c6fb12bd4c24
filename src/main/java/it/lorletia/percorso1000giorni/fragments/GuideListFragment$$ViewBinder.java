/*
 * Attaches the view with id guide_recycler from the given source to the fragment's mGuideRecycler
 * field, and clears that field again on unbind so the fragment keeps no stale view.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class GuideListFragment$$ViewBinder<T extends GuideListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_recycler, "field 'mGuideRecycler'");
    target.mGuideRecycler = finder.castView(view, R.id.guide_recycler, "field 'mGuideRecycler'");
  }

  @Override public void unbind(T target) {
    target.mGuideRecycler = null;
  }
}
