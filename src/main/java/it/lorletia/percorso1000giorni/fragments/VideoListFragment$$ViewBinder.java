/*
 * Connects a VideoListFragment to its inflated views. bind finds the recycler, the progress
 * spinner, the day text and the date text by id in the source and assigns each to the matching
 * field of the target. A missing id makes bind fail, with the quoted field description in the
 * message. unbind sets all four fields back to null, after which the fragment's view fields are no
 * longer usable.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class VideoListFragment$$ViewBinder<T extends it.lorletia.percorso1000giorni.fragments.VideoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.consigli_recycler, "field 'mConsigliRecycler'");
    target.mConsigliRecycler = finder.castView(view, R.id.consigli_recycler, "field 'mConsigliRecycler'");
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.day_text, "field 'mDayText'");
    target.mDayText = finder.castView(view, R.id.day_text, "field 'mDayText'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.date_text, "field 'mDateText'");
  }

  @Override
  public void unbind(T target) {
    target.mConsigliRecycler = null;
    target.mProgressBar = null;
    target.mDayText = null;
    target.mDateText = null;
  }
}
