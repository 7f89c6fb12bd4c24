/*
 * Shows a screen whose toolbar title is the consigli string and whose container holds a
 * ConsigliPrimiMesiListFragment built for the child id in the CHILD_ID extra.
 */
package it.lorletia.percorso1000giorni.activities;

import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.fragments.ConsigliPrimiMesiListFragment;

public class ConsigliPrimiMesiActivity extends DrawerMenuActivity  {

    @BindString(R.string.consigli)
    String consigli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consigli_layout);
        // Fills consigli, which the toolbar title reads just after, so binding has to come first.
        ButterKnife.bind(this);
        initializeToolbar();
        mToolbarTitle.setText(consigli);

        ConsigliPrimiMesiListFragment mainFragment = ConsigliPrimiMesiListFragment.newInstance(getIntent().getExtras().getInt("CHILD_ID"));
        // Only on a fresh start, since a recreated activity already has its restored fragment in
        // the container.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_fragment_layout, mainFragment)
                    .commit();
    }

}
