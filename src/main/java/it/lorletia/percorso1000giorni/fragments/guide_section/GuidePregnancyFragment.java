/*
 * Single-button guide screen. onCreateView inflates the layout, binds the tooltip image and one
 * text view, gives the text the bold font and hides it. onFirstPressed then swaps the image for
 * the text. Pressing again changes nothing, since the image is already gone and the text already
 * visible.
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

public class GuidePregnancyFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        View view = pInflater.inflate(R.layout.guide_pregnancy_layout, pContainer, false);
        // Must run before the fields are touched below, or they are still null.
        ButterKnife.bind(this, view);

        Typeface typeface = LorletiaApplication.fontCache.get("misoBold");
        mFirstText.setTypeface(typeface);
        
        mFirstText.setVisibility(View.GONE);

        return view;
    }

    public static GuidePregnancyFragment newInstance() {
        return new GuidePregnancyFragment();
    }

    @OnClick(R.id.first_button_guide)
    public void onFirstPressed() {
        if (mGuideTooltipImage.getVisibility() == View.VISIBLE) {
            mGuideTooltipImage.setVisibility(View.GONE);
        }
        
        mFirstText.setVisibility(View.VISIBLE);
    }

    /**
     * Package-private so the binder in this package can set and clear the fields.
     */
    @Bind(R.id.first_text)
    TextView mFirstText;
    @Bind(R.id.guide_tooltip_image)
    ImageView mGuideTooltipImage;
}
