/*
 * Connects a GuideChangeIngredientsFragment to its inflated views. bind stores the tooltip image
 * and both texts by id, then wires the first and second guide buttons to onFirstPressed and
 * onSecondPressed through debouncing click listeners. unbind nulls the three view fields, while
 * the button listeners stay attached. Every lookup is required, so a layout missing any of the
 * five ids makes bind fail with the quoted description.
 */
package it.lorletia.percorso1000giorni.fragments.guide_section;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class GuideChangeIngredientsFragment$$ViewBinder<T extends it.lorletia.percorso1000giorni.fragments.guide_section.GuideChangeIngredientsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_tooltip_image, "field 'mGuideTooltipImage'");
    target.mGuideTooltipImage = finder.castView(view, R.id.guide_tooltip_image, "field 'mGuideTooltipImage'");
    view = finder.findRequiredView(source, R.id.first_text, "field 'mFirstText'");
    target.mFirstText = finder.castView(view, R.id.first_text, "field 'mFirstText'");
    view = finder.findRequiredView(source, R.id.second_text, "field 'mSecondText'");
    target.mSecondText = finder.castView(view, R.id.second_text, "field 'mSecondText'");
    // The buttons get no fields. Their views are used only to attach listeners, and the variable
    // is reused for the second button.
    view = finder.findRequiredView(source, R.id.first_button_guide, "method 'onFirstPressed'");
    // Debouncing ignores clicks that come before the main thread has run again after the previous
    // click, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onFirstPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.second_button_guide, "method 'onSecondPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onSecondPressed();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mGuideTooltipImage = null;
    target.mFirstText = null;
    target.mSecondText = null;
  }
}
