/*
 * Profile screen: it sets the drawer toolbar title by the logged-in user's parent role and hosts
 * ProfiloFragment in its container. The user is read from the application object, so it must be
 * set before this activity starts.
 */
package it.lorletia.percorso1000giorni.activities;

import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.fragments.ProfiloFragment;
import it.lorletia.percorso1000giorni.models.UserLogin;

public class ProfiloActivity extends DrawerMenuActivity {

    @BindString(R.string.profilo_mamma) String profiloMamma;
    @BindString(R.string.profilo_papa) String profiloPapa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilo_layout);
        ButterKnife.bind(this);
        initializeToolbar();
        // A null mUser or parentStatus would fail here, when the title is chosen.
        UserLogin user = ((LorletiaApplication)getApplication()).mUser;
        // DAD_STATE gives the father title; any other status, including an unknown one, gives the
        // mother title.
        mToolbarTitle.setText((user.parentStatus.equals(HardcodeData.DAD_STATE)) ? profiloPapa : profiloMamma);
        ProfiloFragment profiloFragment = ProfiloFragment.newInstance();
        // add, not replace: the fragment goes into container_fragment_layout on the first onCreate
        // call; a recreated activity keeps the one restored from its saved state.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, profiloFragment).commit();
    }

}
