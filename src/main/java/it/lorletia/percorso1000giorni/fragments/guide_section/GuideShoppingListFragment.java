/*
 * Guide screen with four buttons, each revealing one of four texts in the spot the tooltip image
 * held. onCreateView inflates the layout, binds the views, applies the bold font to all four texts
 * and hides them. Each click handler hides the tooltip image and the three other texts, then shows
 * its own, so after any press exactly one text is visible. The tooltip image is never shown again
 * for the life of this view.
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

public class GuideShoppingListFragment extends Fragment {
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = pInflater.inflate(R.layout.guide_shopping_list_layout, pContainer, false);
        // Binding fills the fields used from here on; touching them earlier would throw a
        // NullPointerException.
        ButterKnife.bind(this, view);

        Typeface typeface = LorletiaApplication.fontCache.get("misoBold");
        mFirstText.setTypeface(typeface);
        mSecondText.setTypeface(typeface);
        mThirdText.setTypeface(typeface);
        mFourthText.setTypeface(typeface);
        
        // All texts start hidden so only the tooltip image shows until a button is pressed.
        mFirstText.setVisibility(View.GONE);
        mSecondText.setVisibility(View.GONE);
        mThirdText.setVisibility(View.GONE);
        mFourthText.setVisibility(View.GONE);

        return view;
    }

    /**
     * Takes no arguments and sets no Bundle.
     */
    public static GuideShoppingListFragment newInstance() {
        return new GuideShoppingListFragment();
    }

    @OnClick(R.id.first_button_guide)
    public void onFirstPressed() {
        // For example, with the third text showing, pressing the first button hides the third text
        // (the image and the other texts are already gone) and shows the first.
        if (mGuideTooltipImage.getVisibility() == View.VISIBLE) {
            mGuideTooltipImage.setVisibility(View.GONE);
        }
        if (mSecondText.getVisibility() == View.VISIBLE) {
            mSecondText.setVisibility(View.GONE);
        }
        if (mThirdText.getVisibility() == View.VISIBLE) {
            mThirdText.setVisibility(View.GONE);
        }
        if (mFourthText.getVisibility() == View.VISIBLE) {
            mFourthText.setVisibility(View.GONE);
        }

        // Showing its own text last means pressing the same button twice leaves that text visible
        // instead of toggling it off.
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
        if (mThirdText.getVisibility() == View.VISIBLE) {
            mThirdText.setVisibility(View.GONE);
        }
        if (mFourthText.getVisibility() == View.VISIBLE) {
            mFourthText.setVisibility(View.GONE);
        }

        mSecondText.setVisibility(View.VISIBLE);
    }
    
    @OnClick(R.id.third_button_guide)
    public void onThirdPressed() {
        if (mGuideTooltipImage.getVisibility() == View.VISIBLE) {
            mGuideTooltipImage.setVisibility(View.GONE);
        }
        if (mFirstText.getVisibility() == View.VISIBLE) {
            mFirstText.setVisibility(View.GONE);
        }
        if (mSecondText.getVisibility() == View.VISIBLE) {
            mSecondText.setVisibility(View.GONE);
        }
        if (mFourthText.getVisibility() == View.VISIBLE) {
            mFourthText.setVisibility(View.GONE);
        }

        mThirdText.setVisibility(View.VISIBLE);
    }
    
    @OnClick(R.id.fourth_button_guide)
    public void onFourthPressed() {
        if (mGuideTooltipImage.getVisibility() == View.VISIBLE) {
            mGuideTooltipImage.setVisibility(View.GONE);
        }
        if (mFirstText.getVisibility() == View.VISIBLE) {
            mFirstText.setVisibility(View.GONE);
        }
        if (mSecondText.getVisibility() == View.VISIBLE) {
            mSecondText.setVisibility(View.GONE);
        }
        if (mThirdText.getVisibility() == View.VISIBLE) {
            mThirdText.setVisibility(View.GONE);
        }

        mFourthText.setVisibility(View.VISIBLE);
    }

    /**
     * Package-private because the binder in this package writes and clears these fields directly;
     * making them private would break it.
     */
    @Bind(R.id.first_text)
    TextView mFirstText;
    @Bind(R.id.second_text)
    TextView mSecondText;
    @Bind(R.id.third_text)
    TextView mThirdText;
    @Bind(R.id.fourth_text)
    TextView mFourthText;
    @Bind(R.id.guide_tooltip_image)
    ImageView mGuideTooltipImage;
}
