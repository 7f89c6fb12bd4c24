/*
 * Shows a screen with a title and two buttons, and each button adds another fragment on top of it
 * in the activity's container. The title's wording depends on a stored trial flag and the current
 * user's profile state. The fields are filled only when onCreateView calls ButterKnife.bind, so
 * they are null before that call.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.Context;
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

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.UserLogin;

public class DiaryGuide3Fragment extends Fragment {

    @Bind(R.id.pronti_text)
    TextView mProntiText;

    @Bind(R.id.lasciati_ispirare_button)
    Button mLasciatiIspirareButton;

    @Bind(R.id.carica_button)
    Button mCaricaButton;

    public static DiaryGuide3Fragment newInstance() {
        return new DiaryGuide3Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.diary_guide_3_layout, container, false);
        ButterKnife.bind(this, rootView);

        // The same bold face goes on the title and both buttons. This has to come after bind,
        // which fills these fields.
        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        mProntiText.setTypeface(eagleBold);
        mLasciatiIspirareButton.setTypeface(eagleBold);
        mCaricaButton.setTypeface(eagleBold);

        // set title text based on profile state
        UserLogin currentUser = ((LorletiaApplication) getActivity().getApplication()).mUser;
        // The trial flag is the boolean "trial" in the private "lorletia_prefs" preferences and is
        // false when unset. In trial mode the text is always the "pronta" form and currentUser is
        // never read. Outside trial mode, currentUser and its profileState must be non-null, and
        // any state other than MOM_STATE gets "pronto".
        boolean isTrialModeOn = getActivity().getSharedPreferences("lorletia_prefs", Context.MODE_PRIVATE).getBoolean("trial", false);
        if (isTrialModeOn) mProntiText.setText("Sei pronta per iniziare?");
        else mProntiText.setText(currentUser.profileState.equals(HardcodeData.MOM_STATE) ? "Sei pronta per iniziare?" : "Sei pronto per iniziare?");

        return rootView;
    }

    @OnClick(R.id.lasciati_ispirare_button)
    public void onMilestonesPressed() {
        // add, not replace, keeps this fragment and its view underneath the new one.
        // addToBackStack lets Back pop the new fragment and show this screen again.
        // R.id.container_fragment_layout must exist in the host activity's layout.
        MilestonesListFragment fragment = MilestonesListFragment.newInstance();
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.container_fragment_layout, fragment)
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.carica_button)
    public void onLoadFotoPressed() {
        CaricaFotoFragment fragment = CaricaFotoFragment.newInstance(null);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.container_fragment_layout, fragment)
                .addToBackStack(null)
                .commit();
    }
}
