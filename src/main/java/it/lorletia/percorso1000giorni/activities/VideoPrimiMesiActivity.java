package it.lorletia.percorso1000giorni.activities;

import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.fragments.VideoListFragment;

/**
 * Activity that shows the video list for a child in the first months of life.
 */
public class VideoPrimiMesiActivity extends DrawerMenuActivity {

    @BindString(R.string.video) String video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses consigli_layout, which must provide container_fragment_layout.
        setContentView(R.layout.consigli_layout);
        ButterKnife.bind(this);

        initializeToolbar();

        mToolbarTitle.setText(video);

        //Get the child ID passed to this activity.
        Bundle activityExtras = getIntent().getExtras();
        // getExtras() returns null when the starting intent has no extras, and that would throw
        // here. A missing CHILD_ID key yields 0.
        int childId = activityExtras.getInt("CHILD_ID");

        VideoListFragment videoFragment = VideoListFragment.newInstance(childId);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, videoFragment).commit();
    }
}
