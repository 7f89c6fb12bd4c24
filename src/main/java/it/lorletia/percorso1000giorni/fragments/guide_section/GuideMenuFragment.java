/*
 * Shows a guide screen with two buttons, each revealing one explanatory text in place of a tooltip
 * image. onCreateView inflates the layout, binds the views, applies the bold font and hides both
 * texts. Each click handler hides the tooltip image and the other text before showing its own, so
 * at most one text is ever visible. Once hidden, the tooltip image is not shown again while this
 * view lives.
 */
package it.lorletia.percorso1000giorni.fragments.guide_section;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;

public class GuideMenuFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        View view = pInflater.inflate(R.layout.guide_menu_layout, pContainer, false);
        // Binding must come before any use of the fields below, which are null until then.
        ButterKnife.bind(this, view);

        Typeface typeface = LorletiaApplication.fontCache.get("misoBold");
        mFirstText.setTypeface(typeface);
        mSecondText.setTypeface(typeface);

        // Both texts start hidden so only the tooltip image shows until a button is pressed.
        mFirstText.setVisibility(View.GONE);
        mSecondText.setVisibility(View.GONE);

        return view;
    }

    /**
     * Takes no arguments, so the fragment carries no Bundle.
     */
    public static GuideMenuFragment newInstance() {
        return new GuideMenuFragment();
    }

    @OnClick(R.id.first_button_guide)
    public void onFirstPressed() {
        if (mGuideTooltipImage.getVisibility() == View.VISIBLE) {
            mGuideTooltipImage.setVisibility(View.GONE);
        }
        if (mSecondText.getVisibility() == View.VISIBLE) {
            mSecondText.setVisibility(View.GONE);
        }

        mFirstText.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.second_button_guide)
    public void onSecondPressed() {
        if (mGuideTooltipImage.getVisibility() == View.VISIBLE) {
            mGuideTooltipImage.setVisibility(View.GONE);
        }
        if (mFirstText.getVisibility() == View.VISIBLE) {
            mFirstText.setVisibility(View.GONE);
        }

        mSecondText.setVisibility(View.VISIBLE);
    }

    /**
     * Package-private because the view binder in this package assigns and clears these fields
     * directly.
     */
    @Bind(R.id.first_text)
    TextView mFirstText;
    @Bind(R.id.second_text)
    TextView mSecondText;
    @Bind(R.id.guide_tooltip_image)
    ImageView mGuideTooltipImage;
}
