package it.lorletia.percorso1000giorni.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.fragments.RecipeListFragment;
import it.lorletia.percorso1000giorni.listeners.OnBackPressedListener;

/**
 * Drawer screen for the recipes of the chosen stages ("Ricette per fase"). It needs no child id and
 * reuses consigli_layout for the container.
 */
public class AllRecipesActivity extends DrawerMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consigli_layout);
        ButterKnife.bind(this);
        initializeToolbar();
        mToolbarTitle.setText(R.string.ricette_per_fase);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_fragment_layout, RecipeListFragment.newInstance())
                .commit();
    }

    /**
     * As in FaseAllattamentoActivity: the list fragment reloads on back, and the filters or detail
     * shown above it are popped, one per back.
     */
    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OnBackPressedListener) {
                ((OnBackPressedListener) fragment).onBackPressed();
            } else {
                super.onBackPressed();
                break;
            }
        }
    }
}
