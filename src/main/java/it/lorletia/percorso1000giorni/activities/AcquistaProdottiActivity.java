/*
 * Lists the shopping-list items whose tipo is lorletia and turns the checked ones into a shop cart
 * link opened in a browser. onCreate binds views, sets fonts, reads the child id and leaves the
 * buy button disabled. Results arrive through onCompleteAPICall or onError: the first shows either
 * an empty-state layout or a recycler backed by ShoppingRecyclerAdapter, and the second shows a
 * red snackbar. onBuyPressed reads the items back from that adapter and builds the query from each
 * checked item's SKUs plus the user's email held in LorletiaApplication.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.adapters.ShoppingRecyclerAdapter;
import it.lorletia.percorso1000giorni.models.ShoppingListItem;
import it.lorletia.percorso1000giorni.models.Sku;
import it.lorletia.percorso1000giorni.presenters.AcquistaProdottiPresenter;

import java.util.List;

/**
 * Shows the "lorletia" items of the shopping list, then opens the shop cart in a browser with the
 * checked SKUs.
 */
public class AcquistaProdottiActivity extends DrawerMenuActivity {

    /**
     * ButterKnife.bind fills this with the buy_title string, which becomes the toolbar title.
     */
    @BindString(R.string.buy_title) String buy;

    @Bind(R.id.scegli_text) TextView mScegliText;
    @Bind(R.id.buy_now_recycler) RecyclerView mBuyNowRecycler;
    @Bind(R.id.buy_now_button) Button mBuyNowButton;
    @Bind(R.id.progress_spinner) ProgressBar mProgressBar;
    @Bind(R.id.empty_shopping_layout) LinearLayout mEmptyMenuLayout;
    @Bind(R.id.empty_shopping_text) TextView mEmptyMenuText;
    @Bind(R.id.modifica_fasi_button) Button mModificaFasiButton;

    /**
     * Read from the CHILD_ID extra and passed on when opening FaseAllattamentoActivity.
     */
    public Integer mChildId;
    private AcquistaProdottiPresenter mPresenter;
    /**
     * Null until onCompleteAPICall receives a non-empty list.
     */
    private ShoppingRecyclerAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Views must be initialized after the super call!
        setContentView(R.layout.acquista_prodotti_layout);
        // Must follow setContentView, because binding looks up the views of the layout just set.
        ButterKnife.bind(this);
        initializeToolbar();
        mToolbarTitle.setText(buy);

        mScegliText.setTypeface(LorletiaApplication.getFontCache().get(HardcodeData.MISO_FONT));
        mBuyNowButton.setTypeface(LorletiaApplication.getFontCache().get(HardcodeData.EAGLE_BOLD_FONT));

        Intent intent = getIntent();
        // Defaults to 0 when the launching intent carries no CHILD_ID.
        mChildId = intent.getIntExtra(HardcodeData.CHILD_ID, 0);

        // Set up the progress bar color
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);

        // Stays disabled until a non-empty list arrives, so onBuyPressed can't run while the
        // adapter is still null.
        mBuyNowButton.setEnabled(false);

        // Initialize Presenter only if it has not yet been set
        if(mPresenter == null) {
            // The presenter receives this activity; onDestroy drops the reference.
            mPresenter = new AcquistaProdottiPresenter(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter != null) {
            mPresenter = null;
        }
    }

    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onError(String errorMsg) {
        LorletiaUtils.showSnackbar(this, errorMsg, findViewById(R.id.parent_layout));
    }

    public void onCompleteAPICall(List<ShoppingListItem> list) {

        // For an empty list, only the empty-state layout is shown; the buy button stays disabled
        // and the recycler gets no adapter.
        if (list.size() == 0) {
            // Show empty menu layout
            mEmptyMenuLayout.setVisibility(View.VISIBLE);
            // Set up empty menu layout's fonts
            mEmptyMenuText.setTypeface(LorletiaApplication.getFontCache().get(HardcodeData.MISO_FONT));
            mModificaFasiButton.setTypeface(LorletiaApplication.getFontCache().get(HardcodeData.EAGLE_BOLD_FONT));
        }
        else {
            // enable the buy button
            mBuyNowButton.setEnabled(true);
            // Only items whose tipo equals "lorletia" are listed; a null tipo makes equals throw.
            List<ShoppingListItem> filteredList = Stream.of(list)
                    .filter(item -> item.tipo.equals("lorletia"))
                    .collect(Collectors.toList());
            // Each call builds a new layout manager and adapter, replacing earlier ones, so the
            // recycler always shows the latest filtered list.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            mBuyNowRecycler.setLayoutManager(layoutManager);
            adapter = new ShoppingRecyclerAdapter(filteredList, this);
            mBuyNowRecycler.setAdapter(adapter);
        }

    }

    @OnClick(R.id.modifica_fasi_button)
    public void onModificaFasiPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP reuses a FaseAllattamentoActivity already in the task and closes
        // the activities above it, instead of stacking a second copy; the same child id goes
        // along.
        Intent intent = new Intent(this, FaseAllattamentoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(HardcodeData.CHILD_ID, mChildId);
        startActivity(intent);
    }

    @OnClick(R.id.buy_now_button)
    public void onBuyPressed() {

        // Only items whose checked flag is true contribute SKUs to the link.
        List<ShoppingListItem> list = adapter.getList();
        // filter out unchecked shopping list items
        List<ShoppingListItem> filteredList = Stream.of(list)
                .filter(item -> item.checked)
                .collect(Collectors.toList());

        // Every SKU parameter ends with &, so the email parameter can follow with no separator
        // check.
        StringBuilder query = new StringBuilder();
        query.append("https://www.shop-host.example/cartByRecipe.do?");
        for(ShoppingListItem item : filteredList) {
            for(Sku sku : item.skusList) {
                // SKUs whose sku equals 0 are skipped. For example, a checked item with SKUs (12,
                // quantity 2) and (0, quantity 1) adds only idStoreSku_12=2&.
                if (!sku.sku.equals(0)) {
                    query.append("idStoreSku_")
                            .append(sku.sku)
                            .append("=").append(sku.quantity)
                            .append("&");
                }
            }
        }
        // Uri.encode escapes the email, so @ becomes %40 and a + can't break the query; the fixed
        // utm parameters end the link.
        query.append("email=").append(Uri.encode(((LorletiaApplication) getApplication()).mUser.email))
              .append("&utm_source=app_mille_giorni&utm_medium=app&utm_campaign=recipe");

        String url = query.toString();
        // ACTION_VIEW with an https URI lets the system choose a browser to open the cart.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
