/*
 * Guide screen with a tooltip image and one text that starts hidden. onCreateView inflates and
 * binds the layout, gives the text the bold font and hides it. Pressing the first guide button
 * hides the tooltip and reveals the text.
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

public class GuideChangeDayFragment extends Fragment {

    @Bind(R.id.guide_tooltip_image)
    ImageView mGuideTooltipImage;

    @Bind(R.id.first_text)
    TextView mFirstText;

    public static GuideChangeDayFragment newInstance() {
        return new GuideChangeDayFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.guide_change_day_layout, container, false);
        ButterKnife.bind(this, rootView);

        // The bold font is fetched by name from the application-wide font cache.
        Typeface typeface = LorletiaApplication.fontCache.get("misoBold");
        mFirstText.setTypeface(typeface);
        mFirstText.setVisibility(View.GONE);
        return rootView;
    }

    @OnClick(R.id.first_button_guide)
    public void onFirstPressed() {
        // Nothing sets the tooltip visible again, so after the first press it stays gone, and
        // later presses just keep the text shown.
        if (mGuideTooltipImage.getVisibility() == View.VISIBLE) {
            mGuideTooltipImage.setVisibility(View.GONE);
        }
        mFirstText.setVisibility(View.VISIBLE);
    }

}
