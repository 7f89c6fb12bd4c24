/*
 * Shows the trial registration screen. onCreate sets the profile layout, binds the views, sets up
 * the toolbar and titles it with the registrazione string, then adds a
 * TrialRegistrationUserFragment to the container.
 */
package it.lorletia.percorso1000giorni.activities;

import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.fragments.TrialRegistrationUserFragment;

/**
 * Activity used to show the registration view (for trial version).
 */
public class TrialRegistrationActivity extends DrawerMenuActivity {

    @BindString(R.string.registrazione) String registrazione;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profilo_layout);
        ButterKnife.bind(this);

        initializeToolbar();

        mToolbarTitle.setText(registrazione);

        TrialRegistrationUserFragment registrationFragment = TrialRegistrationUserFragment.newInstance();
        // Added only on first creation. After a restore the fragment manager brings back the
        // existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, registrationFragment).commit();
    }
}
