/*
 * Exercises the week's shopping list and the purchase screen for a mother with a child dated eight
 * months back, opened from the drawer of the screen that login returns. loggedIn remembers the
 * account mail for the cart check. When asked, it also sets the child's options through the terms
 * service before any list is requested, so a week either fills or shows its empty layout. Rows are
 * read through the shopping adapter's list and ticked by their check button. Ticks, added items,
 * mail and cart intents, the options screen and a recreated screen are then checked against that
 * list.
 */
package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import it.lorletia.percorso1000giorni.activities.AcquistaProdottiActivity;
import it.lorletia.percorso1000giorni.activities.FaseAllattamentoActivity;
import it.lorletia.percorso1000giorni.activities.ShoppingListActivity;
import it.lorletia.percorso1000giorni.adapters.ShoppingRecyclerAdapter;
import it.lorletia.percorso1000giorni.fragments.AddCustomItemFragment;
import it.lorletia.percorso1000giorni.fragments.ShoppingListFragment;
import it.lorletia.percorso1000giorni.fragments.ShoppingListTableFragment;
import it.lorletia.percorso1000giorni.models.ShoppingListItem;
import it.lorletia.percorso1000giorni.retrofit_services.TermsService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The shopping list and the products to buy, for a user whose child is 8 months old, from the drawer of the screen login opens. */
public class ShoppingListTest extends AppTestBase {

    /**
     * The account mail from the latest loggedIn call, which the cart test expects URL-encoded.
     */
    private String mail;

    /** Logs in; with options, the child's nursing and stage are chosen through the app's TermsService, as the options screen sends them. */
    private Activity loggedIn(boolean withOptions) {
        mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));
        Activity menu = login(mail, PASSWORD);
        if (withOptions) {
            // The call blocks on the first emitted result, so the options are stored before the
            // list screen asks for them.
            LorletiaUtils.createRestAdapter().create(TermsService.class)
                    .rx_updateTerms(HardcodeData.cookie, childId(), 2, 8).toBlocking().first();
        }
        return menu;
    }

    private int childId() {
        // Valid only after login has filled the app's child list; the first child is the one the
        // account was made with.
        return app().mChildList.get(0).childId;
    }

    private static View row(RecyclerView recycler, String text) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            recycler.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }

    /** Drawer > Lista della spesa > this week, once the list has arrived. */
    private ShoppingListActivity thisWeeksList(boolean withOptions) {
        // drawer is given the child's name and the entry label.
        ShoppingListActivity list = drawer(loggedIn(withOptions), "Leo", "Lista della spesa");
        list.findViewById(R.id.this_week_button).performClick();
        // Waits for the recycler and then for either an adapter or the empty layout, so the same
        // wait covers a filled week and an empty one.
        waitUntil(() -> list.findViewById(R.id.shopping_recycler) != null && (items(list, R.id.shopping_recycler) != null
                || list.findViewById(R.id.empty_shopping_layout).getVisibility() == View.VISIBLE));
        return list;
    }

    private static List<ShoppingListItem> items(Activity screen, int recyclerId) {
        RecyclerView recycler = screen.findViewById(recyclerId);
        // Returns null while no adapter is set, which the waits read as not loaded yet.
        return recycler.getAdapter() == null ? null : ((ShoppingRecyclerAdapter) recycler.getAdapter()).getList();
    }

    private static View tick(Activity screen, int recyclerId, int position) {
        // getChildAt counts laid-out rows, so position matches the item index only while the list
        // sits at its top.
        View check = ((RecyclerView) screen.findViewById(recyclerId)).getChildAt(position).findViewById(R.id.check_button);
        check.performClick();
        return check;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.name_item_text)).getText().toString();
    }

    /** The screen asked to open next, which must be the options screen for the child. */
    private void assertOptionsOpenedFor(int childId) {
        // Runs the main looper so the click's start request is recorded before it is read. The -1
        // default makes a missing CHILD_ID fail.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(FaseAllattamentoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(childId, intent.getIntExtra("CHILD_ID", -1));
    }

    @Test
    public void theWeeksListShowsTheMenusIngredientsAndProducts() {
        ShoppingListActivity list = thisWeeksList(true);

        List<ShoppingListItem> items = items(list, R.id.shopping_recycler);
        // The list mixes items of type menu with product items, the expected cream product among
        // them.
        assertTrue(items.stream().anyMatch(i -> i.tipo.equals("menu")));
        assertTrue(items.stream().anyMatch(i -> i.descrizione.equals("Crema di riso Lorletia") && i.tipo.equals("lorletia")));
        View first = ((RecyclerView) list.findViewById(R.id.shopping_recycler)).getChildAt(0);
        assertEquals(items.get(0).descrizione, text(first));
        // The row icon loads later, so the test waits for a drawable instead of asserting it at
        // once.
        waitUntil(() -> ((ImageView) first.findViewById(R.id.icon_item_image)).getDrawable() != null);
        assertEquals(View.GONE, list.findViewById(R.id.empty_shopping_layout).getVisibility());
        // With items present, select-all, add and mail are enabled; with an empty list the next
        // test finds all three disabled.
        for (int id : new int[]{R.id.select_all_button, R.id.add_button, R.id.mail_button}) {
            assertTrue(list.findViewById(id).isEnabled());
        }
    }

    @Test
    public void anEmptyListAndAnEmptyPurchaseBothOfferTheChildsOptions() {
        ShoppingListActivity list = thisWeeksList(false);

        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_shopping_layout).getVisibility());
        for (int id : new int[]{R.id.select_all_button, R.id.add_button, R.id.mail_button}) {
            assertFalse(list.findViewById(id).isEnabled());
        }
        // From an empty list, both this button and the purchase screen's own one open the options
        // screen for the same child.
        list.findViewById(R.id.modifica_fasi_button).performClick();
        assertOptionsOpenedFor(childId());

        // The purchase screen loads on opening and, without options, shows its empty layout with
        // buy-now off.
        list.findViewById(R.id.buy_product_layout).performClick();
        AcquistaProdottiActivity buy = next();
        waitUntil(() -> buy.findViewById(R.id.empty_shopping_layout).getVisibility() == View.VISIBLE);
        assertFalse(buy.findViewById(R.id.buy_now_button).isEnabled());
        buy.findViewById(R.id.modifica_fasi_button).performClick();
        assertOptionsOpenedFor(childId());
    }

    @Test
    public void aRowTicksAndSelectAllTogglesEveryRowAndItsLabel() {
        ShoppingListActivity list = thisWeeksList(true);
        List<ShoppingListItem> items = items(list, R.id.shopping_recycler);

        // Ticking row 1 selects its check view and sets checked on item 1 of the list read
        // earlier, leaving item 0 alone.
        View check = tick(list, R.id.shopping_recycler, 1);
        assertTrue(check.isSelected());
        assertTrue(items.get(1).checked);
        assertFalse(items.get(0).checked);

        Button all = list.findViewById(R.id.select_all_button);
        // Select all ticks every item and relabels the button, and the first check view found
        // turns selected. A second press clears them all and restores the label.
        all.performClick();
        waitUntil(() -> all.getText().toString().equals("DESELEZIONA TUTTO"));
        assertTrue(items.stream().allMatch(i -> i.checked));
        waitUntil(() -> list.findViewById(R.id.check_button).isSelected());

        all.performClick();
        waitUntil(() -> all.getText().toString().equals("SELEZIONA TUTTO"));
        assertTrue(items.stream().noneMatch(i -> i.checked));
    }

    @Test
    public void theMailButtonSendsTheTickedItems() {
        ShoppingListActivity list = thisWeeksList(true);
        List<ShoppingListItem> items = items(list, R.id.shopping_recycler);
        tick(list, R.id.shopping_recycler, 0);
        tick(list, R.id.shopping_recycler, 2);

        // The send intent is wrapped in a chooser. Its body is a heading line, then one "- " line
        // for each ticked item in list order, here items 0 and 2.
        list.findViewById(R.id.mail_button).performClick();

        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Lista della spesa:\n- " + items.get(0).descrizione + "\n- " + items.get(2).descrizione + "\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aCustomItemNeedsNameAndQuantityAndIsAddedOnce() {
        ShoppingListActivity list = thisWeeksList(true);
        List<ShoppingListItem> items = items(list, R.id.shopping_recycler);
        int before = items.size();

        AddCustomItemFragment dialog = openAddDialog(list);
        EditText name = dialog.getView().findViewById(R.id.name_edit);
        EditText quantity = dialog.getView().findViewById(R.id.quantity_edit);
        Button add = dialog.getView().findViewById(R.id.add_button);
        // Add unlocks only when both name and quantity are filled, and emptying the name locks it
        // again.
        name.setText("Pannolini");
        assertFalse(add.isEnabled());
        quantity.setText("2 pacchi");
        assertTrue(add.isEnabled());
        name.setText("");
        assertFalse(add.isEnabled());
        name.setText("Pannolini");
        // After add the dialog is removed and the item is appended at the end with tipo custom, so
        // the list grows by exactly one.
        add.performClick();
        waitUntil(() -> !dialog.isAdded());
        assertEquals(before + 1, items.size());
        assertEquals("Pannolini", items.get(before).descrizione);
        assertEquals("custom", items.get(before).tipo);

        // Closing the dialog again without adding leaves the list as it is.
        AddCustomItemFragment again = openAddDialog(list);
        again.getDialog().onBackPressed();
        waitUntil(() -> !again.isAdded());
        assertEquals(before + 1, items.size());
    }

    private AddCustomItemFragment openAddDialog(ShoppingListActivity list) {
        list.findViewById(R.id.add_button).performClick();
        // The table fragment in the container shows the add dialog through its child fragment
        // manager under the tag add_ingredient. The dialog is looked up there once that
        // transaction has run.
        Fragment table = list.getSupportFragmentManager().findFragmentById(R.id.container_fragment_layout);
        assertTrue(table instanceof ShoppingListTableFragment);
        waitUntil(() -> table.getChildFragmentManager().findFragmentByTag("add_ingredient") != null);
        return (AddCustomItemFragment) table.getChildFragmentManager().findFragmentByTag("add_ingredient");
    }

    @Test
    public void buyingOpensTheCartWithTheTickedProductsSkus() {
        AcquistaProdottiActivity buy = drawer(loggedIn(true), "Leo", "Acquista i prodotti Lorletia");
        // The purchase list arrives without a tap, so the test waits for its adapter.
        waitUntil(() -> items(buy, R.id.buy_now_recycler) != null);

        List<ShoppingListItem> items = items(buy, R.id.buy_now_recycler);
        // Only product items appear here, and the first item's first sku entry has sku 0.
        assertTrue(items.stream().allMatch(i -> i.tipo.equals("lorletia")));
        RecyclerView recycler = buy.findViewById(R.id.buy_now_recycler);
        assertEquals("Crema di riso Lorletia", text(recycler.getChildAt(0)));
        assertEquals(0, (int) items.get(0).skusList.get(0).sku);
        tick(buy, R.id.buy_now_recycler, 0);

        // Buy now views the shop's cart address. It is built from the quantity in the first item's
        // second sku entry, the URL-encoded login mail and fixed tracking parameters.
        buy.findViewById(R.id.buy_now_button).performClick();

        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.shop-host.example/cartByRecipe.do?idStoreSku_80101=" + items.get(0).skusList.get(1).quantity
                + "&email=" + Uri.encode(mail) + "&utm_source=app_mille_giorni&utm_medium=app&utm_campaign=recipe", view.getDataString());
    }

    @Test
    public void aWeeksListOpenedWithItsWeekKeepsOneTableWhenTheScreenIsRecreated() {
        loggedIn(true);
        // Starting the screen directly with CHILD_ID and WEEK_ID extras skips the drawer and the
        // week button.
        Intent intent = new Intent(app(), ShoppingListActivity.class).putExtra("CHILD_ID", childId()).putExtra("WEEK_ID", 1);
        ActivityController<ShoppingListActivity> screen = Robolectric.buildActivity(ShoppingListActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // Recreating rebuilds the fragments, and the count check catches a table added again on
        // top of the restored one.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = screen.get().getSupportFragmentManager().getFragments();
        // One week's table for each list the screen holds.
        assertEquals(shown.stream().filter(f -> f instanceof ShoppingListFragment).count(),
                shown.stream().filter(f -> f instanceof ShoppingListTableFragment).count());
        // The activity built through the controller is moved through pause, stop and destroy here.
        screen.pause().stop().destroy();
    }

    @Test
    public void aFailedListShowsAnErrorInRedAndStopsTheSpinner() {
        ShoppingListActivity list = drawer(loggedIn(false), "Leo", "Lista della spesa");
        // The failure is queued after the screen opens and before the week tap, so it meets that
        // week's list request.
        answerNext("/shopping/list/", 500, "{}");
        list.findViewById(R.id.this_week_button).performClick();

        awaitErrorSnackbar(list);
        assertEquals(View.GONE, topFragment(list).getView().findViewById(R.id.progress_spinner).getVisibility());
    }

    @Test
    public void aPurchaseListReplyWithoutACodeShowsTheServersError() {
        Activity menu = loggedIn(false);
        // A 200 reply whose body holds only an error field. It is queued before opening because
        // the purchase screen asks for its list as it opens.
        answerNext("/shopping/list/", 200, "{\"error\":\"Lista non disponibile\"}");
        AcquistaProdottiActivity buy = drawer(menu, "Leo", "Acquista i prodotti Lorletia");

        // awaitSnackbar returns the text it found, here exactly the error message from the reply.
        assertEquals("Lista non disponibile", awaitSnackbar(buy, ""));
    }
}
