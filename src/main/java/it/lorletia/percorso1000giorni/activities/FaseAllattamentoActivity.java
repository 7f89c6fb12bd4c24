/*
 * Hosts the fase_allattamento screen in the profilo layout. The toolbar is titled with the
 * fase_allattamento string, and a FaseAllattamentoMainFragment for the CHILD_ID extra fills the
 * container. Back presses are routed through the fragments, so those that listen for back handle
 * it themselves.
 */
package it.lorletia.percorso1000giorni.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindString;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.fragments.FaseAllattamentoMainFragment;
import it.lorletia.percorso1000giorni.listeners.OnBackPressedListener;

import java.util.List;

public class FaseAllattamentoActivity extends DrawerMenuActivity {

    @BindString(R.string.fase_allattamento)
    String faseAllattamento;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profilo_layout);
        // Fills faseAllattamento before the title reads it.
        ButterKnife.bind(this);
        initializeToolbar();
        mToolbarTitle.setText(faseAllattamento);

        // A missing CHILD_ID extra gives 0.
        FaseAllattamentoMainFragment mainFragment = FaseAllattamentoMainFragment.newInstance(getIntent().getIntExtra("CHILD_ID", 0));
        getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, mainFragment).commit();
    }

    /**
     * Fragments implementing OnBackPressedListener decide for themselves what back does. For the
     * other fragments the default back behaviour runs once, popping the top one.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        // Example: with fragments [listener A, plain B], A is notified and then the default back
        // runs once for B, ending the loop. If every fragment is a listener, the default back
        // never runs and each fragment is notified.
        for (Fragment fragment: fragmentList) {
            if (fragment instanceof OnBackPressedListener) {
                // notify fragment
                ((OnBackPressedListener) fragment).onBackPressed();
            } else {
                // default behavior
                super.onBackPressed();
                break;
            }
        }

    }
}
