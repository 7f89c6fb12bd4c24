/*
 * Binds the list fragment's RecyclerView, progress spinner and day and date labels from source,
 * casting each to its field type. A missing id fails with that field named. unbind clears the same
 * four fields, and after that any method that touches them would dereference null.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class ConsigliListFragment$$ViewBinder<T extends ConsigliListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.consigli_recycler, "field 'mConsigliRecycler'");
    target.mConsigliRecycler = finder.castView(view, R.id.consigli_recycler, "field 'mConsigliRecycler'");
    // The id is progress_spinner while the field is mProgressBar; the cast must succeed for a
    // ProgressBar.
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
