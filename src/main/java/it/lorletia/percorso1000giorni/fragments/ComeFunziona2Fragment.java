/*
 * Fills one screen with an image and three texts, all chosen by a position. newInstance stores the
 * position in the argument Bundle and onCreate reads it back into mPosition. onCreateView inflates
 * the layout and lets ButterKnife fill both the view fields and the string fields. It then applies
 * cached typefaces and picks the texts and image for that position. Positions 1 to 5 select string
 * sets 2 to 6, and any other value leaves the layout's own content.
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

public class ComeFunziona2Fragment extends Fragment {
    private static final String ARG_POSITION = "position";
    /**
     * Stays 0 when the fragment has no arguments, which sends onCreateView to the default branch.
     */
    private int mPosition;

    @BindString(R.string.cf_above_title_2)
    String mAboveTitle2;
    @BindString(R.string.cf_above_title_3)
    String mAboveTitle3;
    @BindString(R.string.cf_above_title_4)
    String mAboveTitle4;
    @BindString(R.string.cf_above_title_5)
    String mAboveTitle5;
    @BindString(R.string.cf_above_title_6)
    String mAboveTitle6;
    @BindString(R.string.cf_title_2)
    String mTitle2;
    @BindString(R.string.cf_title_3)
    String mTitle3;
    @BindString(R.string.cf_title_4)
    String mTitle4;
    @BindString(R.string.cf_title_5)
    String mTitle5;
    @BindString(R.string.cf_title_6)
    String mTitle6;
    @BindString(R.string.cf_descr_2)
    String mDescr2;
    @BindString(R.string.cf_descr_3)
    String mDescr3;
    @BindString(R.string.cf_descr_4)
    String mDescr4;
    @BindString(R.string.cf_descr_5)
    String mDescr5;
    @BindString(R.string.cf_descr_6)
    String mDescr6;

    /**
     * These fields are public and assigned by the generated binder, and they are null again after
     * unbind.
     */
    @Bind(R.id.above_title_text)public TextView mAboveTitleText;
    @Bind(R.id.cf_image)        public ImageView mImage;
    @Bind(R.id.title_text)      public TextView mTitleText;
    @Bind(R.id.descr_text)      public TextView mDescrText;

    public static ComeFunziona2Fragment newInstance(int position) {
        ComeFunziona2Fragment fragment = new ComeFunziona2Fragment();

        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against a fragment built without newInstance, so a missing Bundle cannot cause a
        // crash.
        if (getArguments() != null)
            mPosition = getArguments().getInt(ARG_POSITION);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.come_funziona_fragment_2, container, false);
        // Binding must come before the setTypeface and setText calls, since the view fields are
        // null until then. The same call also fills the @BindString fields.
        ButterKnife.bind(this, rootView);

        // The typefaces come from the shared cache by key, not from the asset files on each view
        // creation.
        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        Typeface miso = LorletiaApplication.fontCache.get("miso");

        mAboveTitleText.setTypeface(miso);
        mTitleText.setTypeface(eagleBold);
        mDescrText.setTypeface(miso);

        // Each field suffix is the position plus one. For example, position 1 shows mAboveTitle2,
        // mTitle2 and mDescr2 with the cf_dati_bimbo image, and position 5 shows set 6 with
        // cf_diario.
        switch (mPosition) {
            case 1:
                mAboveTitleText.setText(mAboveTitle2);
                mTitleText.setText(mTitle2);
                mImage.setImageResource(R.drawable.cf_dati_bimbo);
                mDescrText.setText(mDescr2);
                break;
            case 2:
                mAboveTitleText.setText(mAboveTitle3);
                mTitleText.setText(mTitle3);
                mImage.setImageResource(R.drawable.cf_tappe_crescita);
                mDescrText.setText(mDescr3);
                break;
            case 3:
                mAboveTitleText.setText(mAboveTitle4);
                mTitleText.setText(mTitle4);
                mImage.setImageResource(R.drawable.cf_menu_week);
                mDescrText.setText(mDescr4);
                break;
            case 4:
                mAboveTitleText.setText(mAboveTitle5);
                mTitleText.setText(mTitle5);
                mImage.setImageResource(R.drawable.cf_video);
                mDescrText.setText(mDescr5);
                break;
            case 5:
                mAboveTitleText.setText(mAboveTitle6);
                mTitleText.setText(mTitle6);
                mImage.setImageResource(R.drawable.cf_diario);
                mDescrText.setText(mDescr6);
                break;
            // Position 0, negative values and anything above 5 keep whatever the layout defines.
            default:
                break;
        }

        return rootView;
    }

}
