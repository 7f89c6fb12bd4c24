/*
 * Binds a ConsigliPrimiMesiListFragment to its layout: bind resolves the recycler, spinner, day
 * and date views by id from source into the fields of those names, and unbind resets all four to
 * null so the old views are no longer referenced.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class ConsigliPrimiMesiListFragment$$ViewBinder<T extends ConsigliPrimiMesiListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the quoted field, so the layout must define
    // all four ids.
    view = finder.findRequiredView(source, R.id.consigli_recycler, "field 'mConsigliRecycler'");
    target.mConsigliRecycler = finder.castView(view, R.id.consigli_recycler, "field 'mConsigliRecycler'");
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.day_text, "field 'mDayText'");
    target.mDayText = finder.castView(view, R.id.day_text, "field 'mDayText'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.date_text, "field 'mDateText'");
  }

  @Override public void unbind(T target) {
    target.mConsigliRecycler = null;
    target.mProgressBar = null;
    target.mDayText = null;
    target.mDateText = null;
  }
}
