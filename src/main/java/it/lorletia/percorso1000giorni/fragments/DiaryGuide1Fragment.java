/*
 * Shows one diary guide page: onCreateView inflates its layout, binds the image, two labels and
 * two resource strings, then applies the bold and regular cached fonts, the texts and a fixed
 * drawable.
 */
package it.lorletia.percorso1000giorni.fragments;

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
import butterknife.BindString;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;

public class DiaryGuide1Fragment extends Fragment {

    @Bind(R.id.diary_image) public ImageView mImage;
    @Bind(R.id.title_text) public TextView mTitleText;
    @Bind(R.id.descr_text) public TextView mDescrText;

    /**
     * Filled from string resources during ButterKnife.bind, not when the fragment is constructed.
     */
    @BindString(R.string.cf_title_6)  String title;
    @BindString(R.string.cf_descr_6)  String description;

    public static DiaryGuide1Fragment newInstance() {
        return new DiaryGuide1Fragment();
    }

    public DiaryGuide1Fragment() {  }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.diary_guide_1_layout, container, false);
        // Must come before the lines below, which read the bound views and the resource strings
        // this call fills.
        ButterKnife.bind(this, rootView);

        // Both typefaces come from the application's font cache by key; the title uses the bold
        // one, the description the regular one.
        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        Typeface miso = LorletiaApplication.fontCache.get("miso");
        mTitleText.setTypeface(eagleBold);
        mDescrText.setTypeface(miso);

        mTitleText.setText(title);
        mDescrText.setText(description);

        mImage.setImageResource(R.drawable.cf_diario);
        return rootView;
    }


}
