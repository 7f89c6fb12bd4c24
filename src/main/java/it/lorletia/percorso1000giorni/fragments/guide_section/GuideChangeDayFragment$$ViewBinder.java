/*
 * Connects a GuideChangeDayFragment to its inflated views. bind stores the tooltip image and the
 * first text by id in the target's fields, then wires the first guide button so that a click calls
 * onFirstPressed. unbind nulls the two fields but leaves the click listener on the button. Each
 * lookup is required, so a missing id makes bind fail with the quoted description.
 */
package it.lorletia.percorso1000giorni.fragments.guide_section;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class GuideChangeDayFragment$$ViewBinder<T extends it.lorletia.percorso1000giorni.fragments.guide_section.GuideChangeDayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_tooltip_image, "field 'mGuideTooltipImage'");
    target.mGuideTooltipImage = finder.castView(view, R.id.guide_tooltip_image, "field 'mGuideTooltipImage'");
    view = finder.findRequiredView(source, R.id.first_text, "field 'mFirstText'");
    target.mFirstText = finder.castView(view, R.id.first_text, "field 'mFirstText'");
    // The button gets no field. Its view is used only to attach the listener.
    view = finder.findRequiredView(source, R.id.first_button_guide, "method 'onFirstPressed'");
    // ButterKnife's debouncing listener ignores clicks that come before the main thread has run
    // again after the previous one, so a fast double tap calls onFirstPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onFirstPressed();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mGuideTooltipImage = null;
    target.mFirstText = null;
  }
}
