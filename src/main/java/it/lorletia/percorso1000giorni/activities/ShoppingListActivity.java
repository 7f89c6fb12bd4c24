/*
 * Shows a shopping list for one child and one week inside the drawer-menu screen. onCreate
 * inflates the layout, binds views and sets the toolbar title. It then adds a ShoppingListFragment
 * built from the WEEK_ID and CHILD_ID intent extras. The buy button opens the product purchase
 * screen for the same child.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.fragments.ShoppingListFragment;

public class ShoppingListActivity extends DrawerMenuActivity {

    @BindString(R.string.shopping_list) String shoppingList;

    @Bind(R.id.buy_products_text) TextView mBuyProductsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.diary_layout);
        ButterKnife.bind(this);

        initializeToolbar();

        // shoppingList was filled by ButterKnife.bind above, so this line must come after it.
        mToolbarTitle.setText(shoppingList);

        mBuyProductsText.setTypeface(LorletiaApplication.fontCache.get("miso"));

        // An intent without WEEK_ID yields week 0; a bundle without the CHILD_ID key yields 0 as
        // well.
        Integer weekId = getIntent().getIntExtra("WEEK_ID", 0);
        Integer childId = getIntent().getExtras().getInt("CHILD_ID");

        ShoppingListFragment fragment = ShoppingListFragment.newInstance(childId, weekId);

        // After a recreation the fragment manager restores the earlier fragment, so adding it
        // again would stack two copies.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment).commit();
    }

    @OnClick(R.id.buy_product_layout)
    public void onBuyPressed() {
        Intent intent = new Intent(this, AcquistaProdottiActivity.class);
        // If AcquistaProdottiActivity is already in the task, the activities above it are closed
        // and that instance is brought forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("CHILD_ID", getIntent().getExtras().getInt("CHILD_ID"));
        startActivity(intent);
    }

}
