/*
 * Guide screen with a tooltip image and two hidden texts, one for each guide button. onCreateView
 * binds the views, gives both texts the bold font and hides them. Each button press hides the
 * tooltip and the other text, then shows its own text, so at most one text is visible at a time.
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

public class GuideChangeIngredientsFragment extends Fragment {

    @Bind(R.id.guide_tooltip_image)
    ImageView mGuideTooltipImage;

    @Bind(R.id.first_text)
    TextView mFirstText;

    @Bind(R.id.second_text)
    TextView mSecondText;

    public static GuideChangeIngredientsFragment newInstance() {
        return new GuideChangeIngredientsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.guide_ingredients_layout, container, false);
        ButterKnife.bind(this, rootView);

        Typeface typeface = LorletiaApplication.fontCache.get("misoBold");
        mFirstText.setTypeface(typeface);
        mSecondText.setTypeface(typeface);
        // Both texts start hidden, and only a button press reveals one of them.
        mFirstText.setVisibility(View.GONE);
        mSecondText.setVisibility(View.GONE);
        return rootView;
    }

    @OnClick(R.id.first_button_guide)
    public void onFirstPressed() {
        // Nothing sets the tooltip visible again, so it disappears at the first press of either
        // button.
        if (mGuideTooltipImage.getVisibility() == View.VISIBLE) {
            mGuideTooltipImage.setVisibility(View.GONE);
        }
        // Hiding the other text keeps the texts exclusive. For example, pressing second and then
        // first leaves only mFirstText visible.
        if (mSecondText.getVisibility()== View.VISIBLE) {
            mSecondText.setVisibility(View.GONE);
        }

        mFirstText.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.second_button_guide)
    public void onSecondPressed() {
        // Same steps as onFirstPressed with the roles of the two texts swapped.
        if (mGuideTooltipImage.getVisibility() == View.VISIBLE) {
            mGuideTooltipImage.setVisibility(View.GONE);
        }
        if (mFirstText.getVisibility()== View.VISIBLE) {
            mFirstText.setVisibility(View.GONE);
        }
        mSecondText.setVisibility(View.VISIBLE);
    }
}
