/*
 * Connects MenuChildFragment to its layout: bind looks up nine required views by id and casts each
 * into the matching fragment field. It also routes clicks on modifica_fasi_button to
 * onModificaFasiPressed. unbind nulls those fields so the fragment stops referencing the views
 * after they are released.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class MenuChildFragment$$ViewBinder<T extends MenuChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails when its id is absent from source; the quoted text only
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.days_horizontal_layout, "field 'mDaysLayout'");
    target.mDaysLayout = finder.castView(view, R.id.days_horizontal_layout, "field 'mDaysLayout'");
    view = finder.findRequiredView(source, R.id.date_layout, "field 'mDateLayout'");
    target.mDateLayout = finder.castView(view, R.id.date_layout, "field 'mDateLayout'");
    view = finder.findRequiredView(source, R.id.menu_recycler, "field 'mMenuRecycler'");
    target.mMenuRecycler = finder.castView(view, R.id.menu_recycler, "field 'mMenuRecycler'");
    view = finder.findRequiredView(source, R.id.day_text, "field 'mDayText'");
    target.mDayText = finder.castView(view, R.id.day_text, "field 'mDayText'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.date_text, "field 'mDateText'");
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.empty_menu_layout, "field 'mEmptyMenuLayout'");
    target.mEmptyMenuLayout = finder.castView(view, R.id.empty_menu_layout, "field 'mEmptyMenuLayout'");
    view = finder.findRequiredView(source, R.id.empty_menu_text, "field 'mEmptyMenuText'");
    target.mEmptyMenuText = finder.castView(view, R.id.empty_menu_text, "field 'mEmptyMenuText'");
    // One lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.modifica_fasi_button, "field 'mModificaFasiButton' and method 'onModificaFasiPressed'");
    target.mModificaFasiButton = finder.castView(view, R.id.modifica_fasi_button, "field 'mModificaFasiButton'");
    // The handler is wrapped in ButterKnife's debouncing listener, which suppresses
    // near-simultaneous repeated clicks before calling onModificaFasiPressed.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onModificaFasiPressed();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the button
   * view.
   */
  @Override public void unbind(T target) {
    target.mDaysLayout = null;
    target.mDateLayout = null;
    target.mMenuRecycler = null;
    target.mDayText = null;
    target.mDateText = null;
    target.mProgressBar = null;
    target.mEmptyMenuLayout = null;
    target.mEmptyMenuText = null;
    target.mModificaFasiButton = null;
  }
}
