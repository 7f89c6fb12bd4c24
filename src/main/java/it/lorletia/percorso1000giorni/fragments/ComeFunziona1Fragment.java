/*
 * Shows a static explanation page with a title and a description, inflated from its layout and
 * styled with two fonts read from assets. It takes no arguments and keeps no state beyond its two
 * bound views.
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

import it.lorletia.percorso1000giorni.R;

public class ComeFunziona1Fragment extends Fragment {

    @Bind(R.id.descr_text)
    TextView mDescrText;
    @Bind(R.id.title_text)
    TextView mTitleText;

    /**
     * No arguments are set, so a fragment the framework recreates through the empty constructor is
     * the same as a new one.
     */
    public static ComeFunziona1Fragment newInstance() {

        ComeFunziona1Fragment fragment = new ComeFunziona1Fragment();

        return fragment;
    }

    public ComeFunziona1Fragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.come_funziona_fragment_1, container, false);
        // Binding must come before the typeface calls below, which use the bound fields.
        ButterKnife.bind(this, rootView);

        // The fonts are loaded straight from assets each time the view is created, unlike
        // CaricaFotoFragment's LorletiaApplication.fontCache. createFromAsset throws if either path
        // is absent from assets.
        Typeface eagleBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/eagle-bold.ttf");
        Typeface miso = Typeface.createFromAsset(getActivity().getAssets(), "fonts/miso.otf");

        // The bold font goes to the title and the other font to the description.
        mTitleText.setTypeface(eagleBold);
        mDescrText.setTypeface(miso);


        return rootView;
    }

}
