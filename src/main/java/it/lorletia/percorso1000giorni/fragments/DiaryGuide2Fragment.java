/*
 * Shows a second diary guide page whose labels are styled in code: onCreateView inflates its
 * layout, binds seven text views and gives the titles the bold cached font and the descriptions
 * the regular one. No text is set here, so each label shows whatever its layout defines.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;

public class DiaryGuide2Fragment extends Fragment {

    @Bind(R.id.inizia_text) TextView mIniziaText;
    @Bind(R.id.gravidanza_title_text) TextView mGravidanzaTitleText;
    @Bind(R.id.gravidanza_descr_text) TextView mGravidanzaDescrText;
    @Bind(R.id.nascita_title_text) TextView mNascitaTitleText;
    @Bind(R.id.nascita_descr_text) TextView mNascitaDescrText;
    @Bind(R.id.word_title_text) TextView mWordTitleText;
    @Bind(R.id.word_descr_text) TextView mWordDescrText;

    /**
     * Takes no arguments, so every instance is alike.
     */
    public static DiaryGuide2Fragment newInstance() {
        return new DiaryGuide2Fragment();
    }

    public DiaryGuide2Fragment() {  }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.diary_guide_2_layout, container, false);
        // Fills the seven fields; the font calls below depend on it having run.
        ButterKnife.bind(this, rootView);

        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        Typeface miso = LorletiaApplication.fontCache.get("miso");

        // The opening label and each title share the bold typeface; the three description labels
        // get the regular one.
        mIniziaText.setTypeface(eagleBold);

        mGravidanzaTitleText.setTypeface(eagleBold);
        mGravidanzaDescrText.setTypeface(miso);

        mNascitaTitleText.setTypeface(eagleBold);
        mNascitaDescrText.setTypeface(miso);

        mWordTitleText.setTypeface(eagleBold);
        mWordDescrText.setTypeface(miso);

        return rootView;
    }
}
