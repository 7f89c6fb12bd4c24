/*
 * Shows the advice list for one child. onCreate binds the title string, sets up the toolbar, and
 * places a ConsigliListFragment built from the int extra CHILD_ID into the container.
 */
package it.lorletia.percorso1000giorni.activities;

import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.fragments.ConsigliListFragment;

/**
 * Consigli Activity
 * controller: ConsigliListFragment
 */
public class ConsigliActivity extends DrawerMenuActivity {

    @BindString(R.string.consigli) String consigli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consigli_layout);

        ButterKnife.bind(this);
        initializeToolbar();

        mToolbarTitle.setText(consigli);

        // The starting intent must carry extras; if CHILD_ID is absent, getInt gives 0.
        Bundle extras = getIntent().getExtras();
        ConsigliListFragment fragment = ConsigliListFragment.newInstance(extras.getInt("CHILD_ID"));

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the earlier one, and adding again would stack a second list.
        if (savedInstanceState == null)
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_fragment_layout, fragment)
                    .commit();
    }
}
