/*
 * Connects DiaryGuide3Fragment to its inflated layout with Butter Knife. bind finds the title text
 * and the two buttons by id, stores them in the fragment's fields and sends each button's click to
 * its fragment method, and unbind clears the fields.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class DiaryGuide3Fragment$$ViewBinder<T extends DiaryGuide3Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description when the id is absent from
    // source, so the layout must contain all three views.
    view = finder.findRequiredView(source, R.id.pronti_text, "field 'mProntiText'");
    target.mProntiText = finder.castView(view, R.id.pronti_text, "field 'mProntiText'");
    view = finder.findRequiredView(source, R.id.lasciati_ispirare_button, "field 'mLasciatiIspirareButton' and method 'onMilestonesPressed'");
    target.mLasciatiIspirareButton = finder.castView(view, R.id.lasciati_ispirare_button, "field 'mLasciatiIspirareButton'");
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // does not add the new fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMilestonesPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.carica_button, "field 'mCaricaButton' and method 'onLoadFotoPressed'");
    target.mCaricaButton = finder.castView(view, R.id.carica_button, "field 'mCaricaButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoadFotoPressed();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mProntiText = null;
    target.mLasciatiIspirareButton = null;
    target.mCaricaButton = null;
  }
}
