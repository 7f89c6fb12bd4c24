/*
 * Wires a GuideShoppingListFragment to its layout. bind stores the tooltip image and four text
 * views, then attaches one click listener per guide button. Buttons one to four are routed to
 * onFirstPressed through onFourthPressed in order. unbind nulls the five view fields once the
 * fragment's view is discarded; the four listeners remain on their views.
 */
package it.lorletia.percorso1000giorni.fragments.guide_section;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class GuideShoppingListFragment$$ViewBinder<T extends it.lorletia.percorso1000giorni.fragments.guide_section.GuideShoppingListFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted description if its id is missing. The layout must
        // therefore contain the five view ids and the four button ids used here.
        view = finder.findRequiredView(source, R.id.guide_tooltip_image, "field 'mGuideTooltipImage'");
        target.mGuideTooltipImage = finder.castView(view, R.id.guide_tooltip_image,
                "field 'mGuideTooltipImage'");

        view = finder.findRequiredView(source, R.id.first_text, "field 'mFirstText'");
        target.mFirstText = finder.castView(view, R.id.first_text, "field 'mFirstText'");

        view = finder.findRequiredView(source, R.id.second_text, "field 'mSecondText'");
        target.mSecondText = finder.castView(view, R.id.second_text, "field 'mSecondText'");

        view = finder.findRequiredView(source, R.id.third_text, "field 'mThirdText'");
        target.mThirdText = finder.castView(view, R.id.third_text, "field 'mThirdText'");

        view = finder.findRequiredView(source, R.id.fourth_text, "field 'mFourthText'");
        target.mFourthText = finder.castView(view, R.id.fourth_text, "field 'mFourthText'");

        view = finder.findRequiredView(source, R.id.first_button_guide, "method 'onFirstPressed'");
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a quick double tap calls the handler once.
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

        view = finder.findRequiredView(source, R.id.third_button_guide, "method 'onThirdPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onThirdPressed();
            }
        });

        view = finder.findRequiredView(source, R.id.fourth_button_guide, "method 'onFourthPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFourthPressed();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the method handlers hold no state to reset.
        target.mGuideTooltipImage = null;
        target.mFirstText = null;
        target.mSecondText = null;
        target.mThirdText = null;
        target.mFourthText = null;
    }
}
