/*
 * Shows a title, a description and two buttons. After binding, onCreateView loads two fonts from
 * assets and applies them to the buttons and texts. The register button starts
 * RegistrationActivity and the login button starts LoginActivity.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.activities.LoginActivity;
import it.lorletia.percorso1000giorni.activities.RegistrationActivity;

public class ComeFunziona3Fragment extends Fragment {
    @Bind(R.id.register_button)Button mRegisterButton;
    @Bind(R.id.login_button)Button mLoginButton;
    @Bind(R.id.title_text)TextView mTitleText;
    @Bind(R.id.descr_text)TextView mDescrText;

    /**
     * Takes no position and sets no arguments, since the screen's content is fixed by its layout.
     */
    public static ComeFunziona3Fragment newInstance() {
        ComeFunziona3Fragment fragment = new ComeFunziona3Fragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.come_funziona_fragment_3, container, false);
        ButterKnife.bind(this, rootView);

        // Unlike the other fragments, this one creates its typefaces from asset files on every
        // view creation instead of using the shared font cache.
        Typeface eagleBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/eagle-bold.ttf");
        Typeface miso = Typeface.createFromAsset(getActivity().getAssets(), "fonts/miso.otf");

        mRegisterButton.setTypeface(eagleBold);
        mLoginButton.setTypeface(eagleBold);
        mTitleText.setTypeface(miso);
        mDescrText.setTypeface(miso);

        return rootView;
    }

    @OnClick(R.id.register_button)
    public void onRegistrationPressed() {
        // Needs the fragment to be attached, because getActivity supplies both the Intent's
        // context and the caller of startActivity.
        Intent i = new Intent(getActivity(), RegistrationActivity.class);
        getActivity().startActivity(i);
    }

    @OnClick(R.id.login_button)
    public void onLoginPressed() {
        Intent i = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(i);
    }
}
