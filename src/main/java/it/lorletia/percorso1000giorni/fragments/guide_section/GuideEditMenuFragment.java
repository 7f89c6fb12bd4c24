/*
 * Guide screen for the edit-menu step, with a tooltip image and two texts that start hidden.
 * onCreateView binds the views, sets the bold font on both texts and hides them. Each of the two
 * guide buttons removes the tooltip, hides the other button's text and shows its own, so at most
 * one text is ever visible.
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

public class GuideEditMenuFragment extends Fragment {

    @Bind(R.id.guide_tooltip_image)
    ImageView mGuideTooltipImage;

    @Bind(R.id.first_text)
    TextView mFirstText;

    @Bind(R.id.second_text)
    TextView mSecondText;

    public static GuideEditMenuFragment newInstance() {
        return new GuideEditMenuFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.guide_edit_menu_layout, container, false);
        ButterKnife.bind(this, rootView);

        Typeface typeface = LorletiaApplication.fontCache.get("misoBold");
        mFirstText.setTypeface(typeface);
        mSecondText.setTypeface(typeface);
        // The texts stay hidden until one of the buttons is pressed.
        mFirstText.setVisibility(View.GONE);
        mSecondText.setVisibility(View.GONE);
        return rootView;
    }

    @OnClick(R.id.first_button_guide)
    public void onFirstPressed() {
        // The tooltip is never made visible again here, so the first press of either button
        // removes it for good.
        if (mGuideTooltipImage.getVisibility() == View.VISIBLE) {
            mGuideTooltipImage.setVisibility(View.GONE);
        }
        // Keeps the texts exclusive. For example, pressing first and then second leaves only
        // mSecondText visible.
        if (mSecondText.getVisibility()== View.VISIBLE) {
            mSecondText.setVisibility(View.GONE);
        }

        mFirstText.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.second_button_guide)
    public void onSecondPressed() {
        // Mirrors onFirstPressed with the two texts swapped.
        if (mGuideTooltipImage.getVisibility() == View.VISIBLE) {
            mGuideTooltipImage.setVisibility(View.GONE);
        }
        if (mFirstText.getVisibility()== View.VISIBLE) {
            mFirstText.setVisibility(View.GONE);
        }
        mSecondText.setVisibility(View.VISIBLE);
    }
}
