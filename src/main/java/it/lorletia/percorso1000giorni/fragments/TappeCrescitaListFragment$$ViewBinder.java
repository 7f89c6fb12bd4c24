/*
 * Copies the recycler and progress spinner from the inflated layout into the list fragment's
 * fields when ButterKnife binds it, and clears both again on unbind.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class TappeCrescitaListFragment$$ViewBinder<T extends TappeCrescitaListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.tappe_recycler, "field 'mTappeRecycler'");
    target.mTappeRecycler = finder.castView(view, R.id.tappe_recycler, "field 'mTappeRecycler'");
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mTappeRecycler = null;
    target.mProgressBar = null;
  }
}
