/*
 * Wires a GuideMenuFragment to its inflated layout. bind stores the tooltip image and the two text
 * views in the fragment's fields, then attaches listeners to the two guide buttons that call
 * onFirstPressed and onSecondPressed. unbind clears the three view fields; the click listeners
 * stay on their views.
 */
package it.lorletia.percorso1000giorni.fragments.guide_section;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class GuideMenuFragment$$ViewBinder<T extends it.lorletia.percorso1000giorni.fragments.guide_section.GuideMenuFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, so each id used
        // here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.guide_tooltip_image, "field 'mGuideTooltipImage'");
        target.mGuideTooltipImage = finder.castView(view, R.id.guide_tooltip_image,
                "field 'mGuideTooltipImage'");

        view = finder.findRequiredView(source, R.id.first_text, "field 'mFirstText'");
        target.mFirstText = finder.castView(view, R.id.first_text, "field 'mFirstText'");

        view = finder.findRequiredView(source, R.id.second_text, "field 'mSecondText'");
        target.mSecondText = finder
                .castView(view, R.id.second_text, "field 'mSecondText'");

        view = finder.findRequiredView(source, R.id.first_button_guide, "method 'onFirstPressed'");
        // The debouncing listener drops a repeat click that arrives before the earlier one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFirstPressed();
            }
        });

        view = finder.findRequiredView(source, R.id.second_button_guide, "method 'onSecondPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
