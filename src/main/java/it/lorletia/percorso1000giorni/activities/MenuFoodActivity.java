/*
 * Shows a child's food menu. It sets the layout, binds the menu title string and puts it in the
 * toolbar. It then reads the child id from the intent extra "CHILD_ID" and adds a
 * MenuChildFragment built for that id into the container.
 */
package it.lorletia.percorso1000giorni.activities;

import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.fragments.MenuChildFragment;

public class MenuFoodActivity extends DrawerMenuActivity {

    @BindString(R.string.menu) String menu;

    private static final String CHILD_ID = "CHILD_ID";
    public Integer mChildId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilo_layout);
        ButterKnife.bind(this);

        initializeToolbar();
        mToolbarTitle.setText(menu);


        // getExtras must return a bundle here; a missing CHILD_ID key makes getInt return 0.
        mChildId = getIntent().getExtras().getInt(CHILD_ID);

        MenuChildFragment fragment = MenuChildFragment.newInstance(getIntent().getExtras().getInt(CHILD_ID));
        getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment).commit();
    }

}
