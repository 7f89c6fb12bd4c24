/*
 * Robolectric tests that build a family through the app's REST services, log in, and drive the
 * navigation drawer and the screens it opens. family() and child() create the account and its
 * children, and position(), row() and entry() find, expand and tap drawer rows. Each check then
 * reads the intent that the tap queued on the application's shadow. The tests read the children's
 * ids from app().mChildList and app().mPregnancyList, whose order after login they take as Leo,
 * Mia and then Bimbo. loaded() and list() decide when a screen's fragment and its list have
 * finished loading, and waitUntil polls them.
 */
package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import it.lorletia.percorso1000giorni.activities.AcquistaProdottiActivity;
import it.lorletia.percorso1000giorni.activities.AddChildActivity;
import it.lorletia.percorso1000giorni.activities.AddPregnancyActivity;
import it.lorletia.percorso1000giorni.activities.AllRecipesActivity;
import it.lorletia.percorso1000giorni.activities.ChiediConsiglioActivity;
import it.lorletia.percorso1000giorni.activities.ConsigliActivity;
import it.lorletia.percorso1000giorni.activities.ConsigliPregnancyActivity;
import it.lorletia.percorso1000giorni.activities.ConsigliPrimiMesiActivity;
import it.lorletia.percorso1000giorni.activities.DiaryActivity;
import it.lorletia.percorso1000giorni.activities.FaseAllattamentoActivity;
import it.lorletia.percorso1000giorni.activities.FavoritesRecipesActivity;
import it.lorletia.percorso1000giorni.activities.GuideActivity;
import it.lorletia.percorso1000giorni.activities.MenuFoodActivity;
import it.lorletia.percorso1000giorni.activities.ModificaDatiActivity;
import it.lorletia.percorso1000giorni.activities.ModificaGravidanzaActivity;
import it.lorletia.percorso1000giorni.activities.PregnancyWeekActivity;
import it.lorletia.percorso1000giorni.activities.ProfiloActivity;
import it.lorletia.percorso1000giorni.activities.RecipeVideosActivity;
import it.lorletia.percorso1000giorni.activities.ShoppingListActivity;
import it.lorletia.percorso1000giorni.activities.TappeCrescitaActivity;
import it.lorletia.percorso1000giorni.activities.TrialRegistrationActivity;
import it.lorletia.percorso1000giorni.activities.VideoPrimiMesiActivity;
import it.lorletia.percorso1000giorni.adapters.BambinoChildViewHolder;
import it.lorletia.percorso1000giorni.fragments.ModificaDatiUserFragment;
import it.lorletia.percorso1000giorni.models.retrofit_response.UserResponse;
import it.lorletia.percorso1000giorni.retrofit_services.ChildrenService;
import it.lorletia.percorso1000giorni.retrofit_services.UserLoginService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

/** The drawer's navigation and the profile screen. */
public class DrawerTest extends AppTestBase {

    /**
     * Registers a mother with Leo (8 months), then adds Mia (2 months) and a pregnancy ("Bimbo")
     * through the app's ChildrenService, as AddChildPresenter does. Returns the e-mail.
     */
    private static String family() throws Exception {
        // The single login response supplies both the session cookie and the user id that the two
        // addChild calls need.
        String mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));
        Response login = LorletiaUtils.createRestAdapter().create(UserLoginService.class).rx_loginUser(mail, PASSWORD)
                .toBlocking().first();
        // The loop keeps going after a match, so the last Set-Cookie header wins and cookie stays
        // null if there is none. Only the part before the first ';' is kept, so "k=v; Path=/"
        // becomes "k=v".
        String cookie = null;
        for (Header header : login.getHeaders()) {
            if ("Set-Cookie".equals(header.getName())) {
                cookie = header.getValue().split(";")[0];
            }
        }
        // The body is converted with a plain Gson into UserResponse, and its userLogin.userId
        // identifies the account that the children are added to.
        Integer userId = ((UserResponse) new GsonConverter(new Gson()).fromBody(login.getBody(), UserResponse.class)).userLogin.userId;
        ChildrenService children = LorletiaUtils.createRestAdapter().create(ChildrenService.class);
        // Mia gets a birth date two months back and an empty due date. Bimbo gets the reverse, and
        // the tests later find Bimbo in mPregnancyList rather than mChildList.
        children.rx_addChild(cookie, userId, child("Mia", HardcodeData.FEMALE_CHILD, monthsFromNow(-2), "")).toBlocking().first();
        children.rx_addChild(cookie, userId, child("Bimbo", HardcodeData.MALE_CHILD, "", monthsFromNow(4))).toBlocking().first();
        return mail;
    }

    /**
     * Builds the form fields of an addChild call, with the sex as its decimal string. field_stato
     * is MOM_STATE for every child, and a date that does not apply is sent as an empty string.
     */
    private static Map<String, String> child(String name, Integer sex, String birth, String due) {
        Map<String, String> data = new HashMap<>();
        data.put("nome_bambino", name);
        data.put("sesso_bambino", String.valueOf(sex));
        data.put("field_stato", String.valueOf(HardcodeData.MOM_STATE));
        data.put("data_nascita", birth);
        data.put("data_attesa", due);
        return data;
    }

    /** The adapter position of the drawer row that shows this text; every row must be laid out. */
    private static int position(RecyclerView list, String text) {
        // Rows are matched by exact label text and the first match wins. Every position up to the
        // match must have a laid-out view holder, otherwise the assertion fails.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            assertNotNull("row " + i + " is not shown", holder);
            // Expanded entries use BambinoChildViewHolder with item_name_text, while parent rows
            // keep their name in child_name_text.
            TextView label = holder.itemView.findViewById(holder instanceof BambinoChildViewHolder ? R.id.item_name_text : R.id.child_name_text);
            if (label.getText().toString().equals(text)) {
                return i;
            }
        }
        // Thrown after every adapter position has been checked without finding the label.
        throw new AssertionError("no row " + text);
    }

    /**
     * position() has already asserted that the holder exists, so the second lookup cannot return
     * null.
     */
    private static View row(Activity screen, int recycler, String text) {
        RecyclerView list = screen.findViewById(recycler);
        return list.findViewHolderForAdapterPosition(position(list, text)).itemView;
    }

    /** Opens the drawer, expands the row unless it is expanded, taps its entry and returns the screen started. */
    private Intent entry(Activity screen, int recycler, String row, String entry) {
        // The drawer is opened only when it is closed, because the burger toggles it and another
        // tap on an open drawer would close it.
        if (!((DrawerLayout) screen.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.END)) {
            screen.findViewById(R.id.burger_button).performClick();
            frames(screen);
        }
        RecyclerView list = screen.findViewById(recycler);
        // A parent counts as expanded when the next position holds an entry holder. With Leo
        // expanded the list has 2+7=9 rows and Mia sits at 8, so 8+1 equals the count and Mia's
        // row gets tapped to expand it.
        int parent = position(list, row);
        if (parent + 1 == list.getAdapter().getItemCount()
                || !(list.findViewHolderForAdapterPosition(parent + 1) instanceof BambinoChildViewHolder)) {
            row(screen, recycler, row).performClick();
            frames(screen);
        }
        // The entry is looked up only after the expansion, because until then its row is not in
        // the adapter.
        row(screen, recycler, entry).performClick();
        frames(screen);
        // Returns and removes the oldest intent that the app started, or null when the tap started
        // nothing.
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Returns the drawable resource id that Robolectric recorded when the image's drawable was
     * created.
     */
    private static int icon(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void everyEntryOpensItsScreenForTheTappedChild() throws Exception {
        // Login lands on MenuFoodActivity, which owns the drawer that the rest of the test drives.
        Activity menu = login(family(), PASSWORD);
        assertEquals(MenuFoodActivity.class, menu.getClass());
        int leo = app().mChildList.get(0).childId;
        int mia = app().mChildList.get(1).childId;
        int bimbo = app().mPregnancyList.get(0).childId;

        // The burger and the toolbar's icon open and close the drawer; Back closes it before leaving the screen.
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        // The toolbar's navigation icon is found through its "Menu" content description, because
        // it has no id of its own.
        ArrayList<View> icon = new ArrayList<>();
        menu.findViewById(R.id.toolbar).findViewsWithText(icon, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Taps 1 and 3 use the burger and tap 2 uses the toolbar icon, so the drawer is open,
        // closed and open again: open exactly when tap is odd.
        for (int tap = 1; tap <= 3; tap++) {
            (tap == 2 ? icon.get(0) : menu.findViewById(R.id.burger_button)).performClick();
            frames(menu);
            assertEquals(tap % 2 == 1, drawer.isDrawerOpen(Gravity.END));
        }
        // The drawer is open here, so Back must only close it and leave the activity running.
        menu.onBackPressed();
        frames(menu);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertFalse(menu.isFinishing());

        Button profile = menu.findViewById(R.id.profilo_button);
        assertEquals("Profilo mamma", profile.getText().toString());
        // Index 0 of getCompoundDrawables is the drawable on the button's left.
        assertEquals(R.drawable.icon_mom_small, shadowOf(profile.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(R.drawable.icon_male_small, icon(row(menu, R.id.children_recycler, "Leo").findViewById(R.id.child_image)));
        assertEquals(R.drawable.icon_female_small, icon(row(menu, R.id.children_recycler, "Mia").findViewById(R.id.child_image)));
        assertNotNull(row(menu, R.id.pregnancy_recycler, "Bimbo"));

        // Each row is recycler, parent label, entry label, expected activity and expected
        // CHILD_ID. A -1 passes whether the extra is absent or holds -1, since getIntExtra
        // defaults to -1. Entries of one parent are consecutive, so entry() finds that parent
        // still expanded and only taps the entry.
        Object[][] entries = {
            {R.id.children_recycler, "Leo", "Menu", MenuFoodActivity.class, leo},
            {R.id.children_recycler, "Leo", "Consigli", ConsigliActivity.class, leo},
            {R.id.children_recycler, "Leo", "Diario", DiaryActivity.class, leo},
            {R.id.children_recycler, "Leo", "Modifica Fase o Allattamento", FaseAllattamentoActivity.class, leo},
            {R.id.children_recycler, "Leo", "Lista della spesa", ShoppingListActivity.class, leo},
            {R.id.children_recycler, "Leo", "Acquista i prodotti Lorletia", AcquistaProdottiActivity.class, leo},
            {R.id.children_recycler, "Leo", "Modifica dati bimbo", ModificaDatiActivity.class, leo},
            {R.id.children_recycler, "Mia", "Consigli", ConsigliPrimiMesiActivity.class, mia},
            {R.id.children_recycler, "Mia", "Video", VideoPrimiMesiActivity.class, mia},
            {R.id.children_recycler, "Mia", "Diario", DiaryActivity.class, mia},
            {R.id.children_recycler, "Mia", "Modifica dati bimbo", ModificaDatiActivity.class, mia},
            {R.id.pregnancy_recycler, "Bimbo", "Settimane", PregnancyWeekActivity.class, bimbo},
            {R.id.pregnancy_recycler, "Bimbo", "Video", VideoPrimiMesiActivity.class, bimbo},
            {R.id.pregnancy_recycler, "Bimbo", "Consigli nutrizionali", ConsigliPregnancyActivity.class, bimbo},
            {R.id.pregnancy_recycler, "Bimbo", "Diario", DiaryActivity.class, bimbo},
            {R.id.pregnancy_recycler, "Bimbo", "Modifica dati bimbo", ModificaGravidanzaActivity.class, bimbo},
            {R.id.recipes_recycler, "TUTTE LE RICETTE", "Ricette per fase", AllRecipesActivity.class, -1},
            {R.id.recipes_recycler, "TUTTE LE RICETTE", "Ricette preferite", FavoritesRecipesActivity.class, -1},
            {R.id.recipes_recycler, "TUTTE LE RICETTE", "Video", RecipeVideosActivity.class, -1},
        };
        for (Object[] e : entries) {
            Intent opened = entry(menu, (Integer) e[0], (String) e[1], (String) e[2]);
            // Failure messages read like "Leo > Diario", naming the tapped path.
            assertEquals(e[1] + " > " + e[2], ((Class<?>) e[3]).getName(), opened.getComponent().getClassName());
            assertEquals(e[1] + " > " + e[2], e[4], opened.getIntExtra(HardcodeData.CHILD_ID, -1));
        }
        // One row expanded at a time: Mia's four entries replaced Leo's seven.
        assertEquals(2 + 4, ((RecyclerView) menu.findViewById(R.id.children_recycler)).getAdapter().getItemCount());

        // The buttons open their screens with no child.
        Object[][] buttons = {{R.id.profilo_button, ProfiloActivity.class}, {R.id.add_child_button, AddChildActivity.class},
            {R.id.add_pregnancy_button, AddPregnancyActivity.class}, {R.id.tappe_crescita_button, TappeCrescitaActivity.class},
            {R.id.consiglio_button, ChiediConsiglioActivity.class}, {R.id.guida_button, GuideActivity.class}};
        // Each button is pressed in the same drawer, and each started intent is consumed before
        // the next press.
        for (Object[] b : buttons) {
            pressInDrawer(menu, (Integer) b[0]);
            Intent opened = shadowOf(app()).getNextStartedActivity();
            assertEquals(((Class<?>) b[1]).getName(), opened.getComponent().getClassName());
            assertFalse(opened.hasExtra(HardcodeData.CHILD_ID));
        }
    }

    @Test
    public void aListOpenedFromTheSameScreenLoadsTheTappedChildsOwn() throws Exception {
        Activity menu = login(family(), PASSWORD);
        // setup() drives the activity through its creation lifecycle, using the intent that the
        // drawer tap produced.
        VideoPrimiMesiActivity miaVideos = Robolectric.buildActivity(VideoPrimiMesiActivity.class,
                entry(menu, R.id.children_recycler, "Mia", "Video")).setup().get();
        // Mia's list must reach two rows. The count is polled because the rows arrive after the
        // network load.
        waitUntil(() -> videos(miaVideos) == 2);

        // The second screen has the same class but is opened from the first one's drawer. Bimbo's
        // single row proves it loads from its own intent's CHILD_ID.
        VideoPrimiMesiActivity bimboVideos = Robolectric.buildActivity(VideoPrimiMesiActivity.class,
                entry(miaVideos, R.id.pregnancy_recycler, "Bimbo", "Video")).setup().get();
        waitUntil(() -> videos(bimboVideos) == 1);
    }

    /**
     * Returns 0 while the adapter is unset, so the waitUntil predicates can be polled before the
     * list is attached.
     */
    private static int videos(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.consigli_recycler);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Recreated with its saved state, as on rotation, each screen shows one fragment, loaded. */
    @Test
    public void aRecreatedScreenKeepsOneLoadedFragment() throws Exception {
        Activity menu = login(family(), PASSWORD);
        int leo = app().mChildList.get(0).childId;
        int mia = app().mChildList.get(1).childId;
        int bimbo = app().mPregnancyList.get(0).childId;
        // A null id means no CHILD_ID extra is put on the intent.
        Object[][] screens = {{ConsigliActivity.class, leo}, {ConsigliPrimiMesiActivity.class, mia},
            {VideoPrimiMesiActivity.class, mia}, {ConsigliPregnancyActivity.class, bimbo}, {ShoppingListActivity.class, leo},
            {DiaryActivity.class, leo}, {RecipeVideosActivity.class, null}, {TappeCrescitaActivity.class, null},
            {ProfiloActivity.class, null}, {TrialRegistrationActivity.class, null}};
        for (Object[] s : screens) {
            Intent intent = new Intent(menu, (Class<?>) s[0]);
            if (s[1] != null) {
                intent.putExtra(HardcodeData.CHILD_ID, (Integer) s[1]);
            }
            // The raw class from the table is cast unchecked to an Activity subclass for
            // buildActivity.
            ActivityController<?> screen = Robolectric.buildActivity((Class<? extends Activity>) s[0], intent).setup();
            waitUntil(() -> loaded(screen.get()));
            // recreate() replaces the activity with a new instance restored from saved state. The
            // lambda calls screen.get() on each poll, so it always reads the current instance.
            screen.recreate();
            waitUntil(() -> loaded(screen.get()));
            // After a further idle period the container must hold exactly one child, so a restored
            // fragment plus a second one added on creation fails the check.
            idleFor(1000);
            assertEquals(s[0].toString(), 1, ((ViewGroup) screen.get().findViewById(R.id.container_fragment_layout)).getChildCount());
            // Each screen is torn down before the next one is built.
            screen.pause().stop().destroy();
        }
    }

    /** The screen shows its fragment and, if the fragment has a list, the list's rows. */
    private static boolean loaded(Activity screen) {
        // The top fragment counts as shown only once its view exists.
        View shown = topFragment(screen) == null ? null : topFragment(screen).getView();
        RecyclerView list = shown == null ? null : list(shown);
        // An empty list counts as not loaded yet, and a fragment without any RecyclerView counts
        // as loaded as soon as its view exists.
        return shown != null && (list == null || list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    /**
     * Depth-first search in child order, starting with the view itself. It returns the first
     * RecyclerView found, or null for a leaf that is not one.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void profileListsTheShoppingOfEachOlderChild() throws Exception {
        Activity menu = login(family(), PASSWORD);
        int leo = app().mChildList.get(0).childId;
        // Drawer buttons are pressed through pressInDrawer, and next() yields the activity that
        // this started.
        pressInDrawer(menu, R.id.profilo_button);
        ProfiloActivity profile = next();
        assertEquals("PROFILO MAMMA", ((TextView) profile.findViewById(R.id.toolbar_title)).getText().toString());

        // The drawer's entry for the screen shown only closes the drawer.
        pressInDrawer(profile, R.id.profilo_button);
        // A null intent shows the press started no new screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(((DrawerLayout) profile.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.END));

        // Leo (8 months) has his shopping row, Mia (2 months) none.
        LinearLayout rows = profile.findViewById(R.id.shopping_lists_layout);
        // Exactly one row, since only Leo, at eight months, gets a shopping entry.
        assertEquals(1, rows.getChildCount());
        assertEquals("Lista della spesa di Leo", ((TextView) rows.findViewById(R.id.shopping_list_name_text)).getText().toString());
        // Week 1 is this_week_button and week 2 is next_week_button, and each must reach
        // ShoppingListActivity with WEEK_ID equal to its number and Leo's id.
        int[] weeks = {R.id.this_week_button, R.id.next_week_button};
        for (int week = 1; week <= 2; week++) {
            rows.findViewById(weeks[week - 1]).performClick();
            Intent shopping = shadowOf(app()).getNextStartedActivity();
            assertEquals(ShoppingListActivity.class.getName(), shopping.getComponent().getClassName());
            assertEquals(leo, shopping.getIntExtra(HardcodeData.CHILD_ID, -1));
            assertEquals(week, shopping.getIntExtra("WEEK_ID", -1));
        }

        profile.findViewById(R.id.modifica_dati_button).performClick();
        // Polls until the container's fragment becomes the user-data editor, rather than checking
        // right after the click.
        waitUntil(() -> profile.getSupportFragmentManager().findFragmentById(R.id.container_fragment_layout) instanceof ModificaDatiUserFragment);
    }

    @Test
    public void theChildrenListFitsTheEntriesOfTheChildExpandedLast() throws Exception {
        Activity menu = login(family(), PASSWORD);
        menu.findViewById(R.id.burger_button).performClick();
        frames(menu);
        // The layout height is in pixels, so dp values are scaled by the display density.
        float dp = menu.getResources().getDisplayMetrics().density;
        View list = menu.findViewById(R.id.children_recycler);
        // Mia (2 months) has four entries, Leo (8 months) seven; each row is 50dp, each entry 45dp.
        Object[][] taps = {{"Mia", 4}, {"Leo", 7}, {"Mia", 4}};
        for (Object[] t : taps) {
            row(menu, R.id.children_recycler, (String) t[0]).performClick();
            frames(menu);
            // Each parent row is truncated to pixels before doubling, and the entries are
            // truncated once. At density 1.5, Mia gives 75*2+270=420 and Leo gives
            // 150+(int)472.5=622.
            assertEquals((String) t[0], (int) (50 * dp) * 2 + (int) ((Integer) t[1] * 45 * dp), list.getLayoutParams().height);
        }
    }

    @Test
    public void aFatherSeesTheFathersProfile() {
        // A DAD_STATE account switches the profile label, icon and title to their father variants.
        Activity menu = login(newAccount(HardcodeData.DAD_STATE, monthsFromNow(-8)), PASSWORD);
        Button profile = menu.findViewById(R.id.profilo_button);
        assertEquals("Profilo papà", profile.getText().toString());
        assertEquals(R.drawable.icon_dad_small, shadowOf(profile.getCompoundDrawables()[0]).getCreatedFromResId());
        pressInDrawer(menu, R.id.profilo_button);
        ProfiloActivity screen = next();
        assertEquals("PROFILO PAPÀ", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
