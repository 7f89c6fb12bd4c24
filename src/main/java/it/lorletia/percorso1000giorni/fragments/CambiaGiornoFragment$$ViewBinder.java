/*
 * Binds five views of the inflated layout, looked up by id, to the matching fields of a
 * CambiaGiornoFragment, and clears those fields again. bind is meant to run before the fragment
 * touches any of the fields, and unbind after it stops using them.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class CambiaGiornoFragment$$ViewBinder<T extends CambiaGiornoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of the five ids fails here
   * instead of leaving a null field. castView then types the view for its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_days_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.change_days_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.day_text, "field 'mDayText'");
    target.mDayText = finder.castView(view, R.id.day_text, "field 'mDayText'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.date_text, "field 'mDateText'");
    view = finder.findRequiredView(source, R.id.name_plate_text, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.name_plate_text, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.sostituisci_text, "field 'mSostituisciText'");
    target.mSostituisciText = finder.castView(view, R.id.sostituisci_text, "field 'mSostituisciText'");
  }

  /**
   * Drops every view reference so the fragment holds none after its view is gone.
   */
  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mDayText = null;
    target.mDateText = null;
    target.mNameText = null;
    target.mSostituisciText = null;
  }
}
