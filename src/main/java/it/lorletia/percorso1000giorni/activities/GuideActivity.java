/*
 * Shows the guide screen. The toolbar is titled with the guida string, and a GuideListFragment,
 * which takes no arguments, fills the container of the consigli layout.
 */
package it.lorletia.percorso1000giorni.activities;

import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.fragments.GuideListFragment;

public class GuideActivity extends DrawerMenuActivity {

    @BindString(R.string.guida)
    String guida;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consigli_layout);
        // Fills guida, which the toolbar title reads two lines below.
        ButterKnife.bind(this);
        initializeToolbar();
        mToolbarTitle.setText(guida);

        GuideListFragment mainFragment = GuideListFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_fragment_layout, mainFragment)
                .commit();
    }

}
