/*
 * Screen for the recipe video list: it sets the toolbar title from the video string and places
 * RecipeVideosListFragment in the container of the layout it shares with the tips screen.
 */
package it.lorletia.percorso1000giorni.activities;

import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.fragments.RecipeVideosListFragment;

public class RecipeVideosActivity extends DrawerMenuActivity {

    @BindString(R.string.video) String video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consigli_layout);
        ButterKnife.bind(this);
        initializeToolbar();
        mToolbarTitle.setText(video);
        // The fragment is built on every onCreate but only added on a fresh start; after
        // recreation the fragment manager restores the earlier one and this instance is unused.
        RecipeVideosListFragment videosListFragment = RecipeVideosListFragment.newInstance();
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, videosListFragment).commit();
    }

}
