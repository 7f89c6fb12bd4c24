/*
 * Wires a GuidePregnancyFragment to its layout. bind stores the tooltip image and the single text
 * view in the fragment and routes clicks on the first guide button to onFirstPressed. unbind nulls
 * the two view fields, leaving the listener on its view.
 */
package it.lorletia.percorso1000giorni.fragments.guide_section;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class GuidePregnancyFragment$$ViewBinder<T extends it.lorletia.percorso1000giorni.fragments.guide_section.GuidePregnancyFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.guide_tooltip_image, "field 'mGuideTooltipImage'");
        target.mGuideTooltipImage = finder.castView(view, R.id.guide_tooltip_image,
                "field 'mGuideTooltipImage'");

        // A missing id, or a view of the wrong type, makes the lookup or the cast fail during
        // bind.
        view = finder.findRequiredView(source, R.id.first_text, "field 'mFirstText'");
        target.mFirstText = finder.castView(view, R.id.first_text, "field 'mFirstText'");

        view = finder.findRequiredView(source, R.id.first_button_guide, "method 'onFirstPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
