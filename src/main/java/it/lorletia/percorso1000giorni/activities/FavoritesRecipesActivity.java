/*
 * Shows the favourite recipes screen. The toolbar is titled with the ricette_favorite string, and
 * a RecipeFavoritesFragment, which takes no child id, fills the container of the consigli layout.
 */
package it.lorletia.percorso1000giorni.activities;

import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.fragments.RecipeFavoritesFragment;

public class FavoritesRecipesActivity extends DrawerMenuActivity {

    @BindString(R.string.ricette_favorite)
    String ricette;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consigli_layout);
        // Fills ricette, which the toolbar title reads two lines below.
        ButterKnife.bind(this);
        initializeToolbar();
        mToolbarTitle.setText(ricette);

        RecipeFavoritesFragment mainFragment = RecipeFavoritesFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_fragment_layout, mainFragment)
                .commit();
    }

}
