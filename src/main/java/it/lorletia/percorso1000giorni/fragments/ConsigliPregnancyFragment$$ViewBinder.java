/*
 * Connects a ConsigliPregnancyFragment to its layout: bind looks up the recycler, spinner, day and
 * date views by id under source and stores each in its field, and unbind nulls the same four
 * fields.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class ConsigliPregnancyFragment$$ViewBinder<T extends ConsigliPregnancyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so all
    // four ids must exist in the layout; castView hands the view back as the field's type.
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
