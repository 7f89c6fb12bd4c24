/*
 * Drives the food-menu flow against the backend. An account whose child is fourteen months old
 * lands on an empty menu, and the phase screen picks a nursing term and a stage and creates the
 * menu. Further cases browse the two-week day strip, open a dish, move it to another day and swap
 * its ingredients. Expected values come from the server's menu fetched through MenuFoodService,
 * which is ordered by day and then meal, four plates a day. A saved change shows a green snackbar
 * and the app restarts the menu; a refused change shows a red one and nothing restarts. The
 * helpers advance Robolectric's main looper by hand and draw views into bitmaps, because the
 * ingredient pager and the sticky headers only position their children while drawing.
 */
package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import it.lorletia.percorso1000giorni.activities.FaseAllattamentoActivity;
import it.lorletia.percorso1000giorni.adapters.AlternativeRecyclerAdapter;
import it.lorletia.percorso1000giorni.activities.MenuFoodActivity;
import it.lorletia.percorso1000giorni.models.Plate;
import it.lorletia.percorso1000giorni.retrofit_services.MenuFoodService;
import it.lorletia.percorso1000giorni.retrofit_services.TermsService;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The food menu: phase and nursing, the week's menu, a dish, moving it, swapping its ingredients. */
@Config(qualifiers = "w360dp-h800dp")
public class MenuTest extends AppTestBase {

    /**
     * These are colour resource ids, not colours. They are resolved with getColor before being
     * compared with the snackbar's colour.
     */
    private static final int GREEN = android.R.color.holo_green_dark, RED = android.R.color.holo_red_light;

    @Test
    public void choosingNursingAndPhaseCreatesTheMenu() {
        FaseAllattamentoActivity fase = phases(emptyMenu());

        // Row 1 of the nursing list and row 3 of the stage list give the two names checked below.
        choose(fase, R.id.modifica_allattamento_button, 1);
        choose(fase, R.id.modifica_stage_button, 3);
        assertEquals("Latte formulato", text(fase, R.id.allattmento_name_text));
        assertEquals("Dal primo anno", text(fase, R.id.stage_name_text));
        MenuFoodActivity menu = createMenu(fase);

        assertEquals(View.GONE, menu.findViewById(R.id.empty_menu_layout).getVisibility());
        // Adapter position 0 is the first day's breakfast.
        assertEquals("Latte e biscotti", row(menu, R.id.menu_recycler, 0));   // "Dal primo anno" plates
    }

    @Test
    public void createMenuStaysOffWhileATermIsMissingAndInfoAndBackKeepTheList() {
        FaseAllattamentoActivity fase = phases(emptyMenu());
        // Create menu stays disabled until both a nursing term and a stage are set; a nursing term
        // alone is not enough.
        assertFalse(fase.findViewById(R.id.crea_menu_button).isEnabled());
        assertEquals("Nessun allattamento selezionato", text(fase, R.id.allattmento_name_text));

        choose(fase, R.id.modifica_allattamento_button, 0);
        assertEquals("Allattamento al seno", text(fase, R.id.allattmento_name_text));
        assertFalse(fase.findViewById(R.id.crea_menu_button).isEnabled());

        fase.findViewById(R.id.modifica_stage_button).performClick();
        waitUntil(() -> fase.findViewById(R.id.term_vertical_layout) != null);
        ViewGroup terms = fase.findViewById(R.id.term_vertical_layout);
        // The stage list offers five terms, and row 1's info button opens that term's details as a
        // new top fragment.
        assertEquals(5, terms.getChildCount());
        terms.getChildAt(1).findViewById(R.id.info_button).performClick();
        waitUntil(() -> fase.findViewById(R.id.tappa_title) != null);
        assertEquals("Pappa anche a cena", text(fase, R.id.tappa_title));
        assertTrue(text(fase, R.id.tappa_descrizione).startsWith("Dai 7 mesi"));
        // Back pops the details fragment only, so the term list must still be on screen.
        fase.onBackPressed();
        waitUntil(() -> fase.findViewById(R.id.tappa_title) == null);
        assertNotNull("back from the details returns to the list", fase.findViewById(R.id.term_vertical_layout));

        // Aggiorna with no term checked closes the list and leaves the stage unset.
        fase.findViewById(R.id.aggiorna_button).performClick();   // nothing picked: nothing changes
        waitUntil(() -> fase.findViewById(R.id.term_vertical_layout) == null);
        assertEquals("Nessuno stage selezionato", text(fase, R.id.stage_name_text));
        assertFalse(fase.findViewById(R.id.crea_menu_button).isEnabled());
    }

    @Test
    public void theWeeksMenuShowsTheChosenDaysPlatesUnderMealHeaders() {
        MenuFoodActivity menu = menu();
        List<Plate> plates = plates(menu);
        ViewGroup days = menu.findViewById(R.id.days_horizontal_layout);
        // The strip holds fourteen days, the current week and the next, with day 0 selected at the
        // start.
        assertEquals(14, days.getChildCount());   // this week and the next
        assertTrue(days.getChildAt(0).isSelected());
        assertEquals(plates.get(0).date, text(menu, R.id.date_text));

        days.getChildAt(3).performClick();
        // Plates run four per day in server order, so day 3 starts at index 3 * 4 = 12.
        String date = plates.get(3 * 4).date;
        assertEquals(date, text(menu, R.id.date_text));
        assertEquals(weekday(date), text(menu, R.id.day_text));
        // The strip shows the day of the month without a leading zero: a date starting "05"
        // becomes "5".
        assertEquals(String.valueOf(Integer.parseInt(date.substring(0, 2))), ((TextView) days.getChildAt(3).findViewById(R.id.day_number_text)).getText());
        assertFalse(days.getChildAt(0).isSelected());
        assertTrue(days.getChildAt(3).isSelected());
        RecyclerView list = menu.findViewById(R.id.menu_recycler);
        // The sticky-header decoration is the recycler's first decoration, and getHeaderView
        // returns the header for a given position.
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        String[] meals = {"colazione", "pranzo", "merenda", "cena"};
        // Row i of day 3 is plate 12 + i, and its header names the meal in breakfast, lunch,
        // snack, dinner order.
        for (int i = 0; i < 4; i++) {
            assertEquals(plates.get(3 * 4 + i).nome, row(menu, R.id.menu_recycler, i));
            assertEquals(meals[i], ((TextView) headers.getHeaderView(list, i).findViewById(R.id.header_text)).getText().toString());
        }
    }

    @Test
    public void aDishShowsItsDayMealPictureIngredientsAndPreparation() {
        MenuFoodActivity menu = menu();
        Plate plate = openPlate(menu, "Risotto alla zucca");

        assertEquals(plate.date, text(menu, R.id.date_text));
        assertEquals(weekday(plate.date), text(menu, R.id.day_text));
        // The risotto is a lunch plate, so the preparation heading names PRANZO.
        assertEquals("PREPARAZIONE - PRANZO", text(menu, R.id.preparazione_text));
        assertEquals("Risotto alla zucca", text(menu, R.id.nome_text));
        assertEquals(plate.preparazione, text(menu, R.id.descrizione_text));
        // The risotto has three ingredient rows, with the pumpkin in row 1.
        assertEquals(3, ((ViewGroup) menu.findViewById(R.id.ingredienti_list_layout)).getChildCount());
        assertEquals("Zucca", ingredient(menu, 1));
        // The picture loads asynchronously, so the test waits until the ImageView holds a
        // drawable.
        waitUntil(() -> ((ImageView) menu.findViewById(R.id.pasto_image)).getDrawable() != null);
    }

    @Test
    public void movingADishSwapsItWithTheSameMealOfTheChosenDay() {
        MenuFoodActivity menu = menu();
        List<Plate> plates = plates(menu);
        // Indexes 0 and 4 are the breakfasts of day 0 and day 1, four plates per day.
        String first = plates.get(0).nome, second = plates.get(4).nome;   // the first two days' breakfasts
        openPlate(menu, first);
        menu.findViewById(R.id.cambia_giorno_button).performClick();
        waitUntil(() -> menu.findViewById(R.id.change_days_recycler) != null);
        RecyclerView days = menu.findViewById(R.id.change_days_recycler);
        // Cambia giorno lists the other six days of the week, excluding the dish's own day. Row 0
        // is the next day's plate for the same meal.
        assertEquals(6, days.getAdapter().getItemCount());   // the week's other days
        assertEquals(second, row(menu, R.id.change_days_recycler, 0));

        // Tapping the weekday header above a row, not the row itself, asks for confirmation in a
        // dialog.
        tapHeaderAbove(days, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("Vuoi cambiare la COLAZIONE di "));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After the green snackbar the menu restarts. Day 0's breakfast is now the second plate
        // and day 1's is the first, so the two plates have swapped.
        MenuFoodActivity reloaded = reloaded(menu);
        assertEquals(second, row(reloaded, R.id.menu_recycler, 0));
        ((ViewGroup) reloaded.findViewById(R.id.days_horizontal_layout)).getChildAt(1).performClick();
        assertEquals(first, row(reloaded, R.id.menu_recycler, 0));
    }

    @Test
    public void swappingAnIngredientShowsInTheReloadedMenu() {
        MenuFoodActivity menu = menu();
        openPlate(menu, "Risotto alla zucca");
        RecyclerView rows = editIngredients(menu);
        // Row 2 holds the oil, which has a single alternative. It shows a plain name with the
        // arrow disabled instead of a pager.
        View olio = rows.getChildAt(2);   // one alternative only: no pager, no arrows
        assertEquals(View.VISIBLE, olio.findViewById(R.id.ingredient_name_text).getVisibility());
        assertFalse(olio.findViewById(R.id.right_arrow_button).isEnabled());

        // The right arrow moves row 0's pager one alternative on, from the original rice to
        // "Orzo".
        rows.getChildAt(0).findViewById(R.id.right_arrow_button).performClick();
        assertEquals("Orzo", page(rows.getChildAt(0)));
        menu.findViewById(R.id.save_button).performClick();

        MenuFoodActivity reloaded = reloaded(menu);
        openPlate(reloaded, "Risotto alla zucca");
        assertEquals("Orzo", ingredient(reloaded, 0));
        // The pumpkin row was left at index 0, which keeps the original ingredient.
        assertEquals("Zucca", ingredient(reloaded, 1));   // index 0: kept
    }

    @Test
    public void theArrowsStopAtTheEndsTheSwipeDoesNothingAndIndexZeroKeepsTheIngredient() {
        MenuFoodActivity menu = menu();
        // The smoothie's first ingredient has three alternatives: Mela, Pera, Banana. Each arrow
        // is disabled at its own end.
        openPlate(menu, "Frullato di frutta");
        View row = editIngredients(menu).getChildAt(0);
        View left = row.findViewById(R.id.left_arrow_button), right = row.findViewById(R.id.right_arrow_button);
        assertEquals("Mela", page(row));
        assertFalse(left.isEnabled());

        right.performClick();
        assertEquals("Pera", page(row));
        assertTrue(left.isEnabled() && right.isEnabled());
        right.performClick();
        assertEquals("Banana", page(row));
        assertFalse(right.isEnabled());

        ViewPager pager = row.findViewById(R.id.ingredients_pager);
        long t = SystemClock.uptimeMillis();
        // A rightward drag from x 10 to x 200 would normally page back. The pager staying on item
        // 2 shows swiping is turned off and only the arrows change the page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200, 10, 0));
        assertEquals(2, pager.getCurrentItem());

        left.performClick();
        left.performClick();
        assertEquals("Mela", page(row));
        assertFalse(left.isEnabled());
        menu.findViewById(R.id.save_button).performClick();
        reloaded(menu);
        // Saving with the row back at index 0 leaves the server's first ingredient as Mela.
        assertEquals("Mela", find(plates(menu), "Frullato di frutta").ingredienti.get(0).descrizione);
    }

    @Test
    public void aRecycledIngredientRowShowsItsOwnAlternativesFromItsOwnChoice() {
        MenuFoodActivity menu = menu();
        openPlate(menu, "Risotto alla zucca");
        RecyclerView rows = editIngredients(menu);
        AlternativeRecyclerAdapter adapter = (AlternativeRecyclerAdapter) rows.getAdapter();
        // One holder, bound in turn as the list recycles it: the oil (one alternative), the rice, the pumpkin.
        AlternativeRecyclerAdapter.ViewHolder holder = adapter.createViewHolder(rows, 0);
        View row = holder.itemView, right = row.findViewById(R.id.right_arrow_button);
        adapter.bindViewHolder(holder, 2);
        adapter.bindViewHolder(holder, 0);
        // After the single-alternative oil row hid the pager, binding the rice row must show the
        // pager again and hide the plain name.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ingredients_pager).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ingredient_name_text).getVisibility());
        right.performClick();   // Orzo

        // Row 1 starts from its own index 0, not from row 0's choice of 1. One right tap therefore
        // reaches its last alternative, index 1.
        adapter.bindViewHolder(holder, 1);
        right.performClick();   // Zucchine, the last one
        assertFalse(right.isEnabled());
        // The stored choices per row are now rice 1, pumpkin 1, oil 0.
        assertEquals(Arrays.asList(1, 1, 0), Arrays.asList(adapter.getIndexesArray()));
    }

    @Test
    public void aRefusedMoveOrSwapShowsTheServersErrorInRed() {
        MenuFoodActivity menu = menu();
        openPlate(menu, plates(menu).get(0).nome);
        // With this cookie the server refuses the session, so both the move and the ingredient
        // save are rejected.
        HardcodeData.cookie = "SESS=expired";   // the server has ended the session meanwhile

        menu.findViewById(R.id.cambia_giorno_button).performClick();
        waitUntil(() -> menu.findViewById(R.id.change_days_recycler) != null);
        tapHeaderAbove(menu.findViewById(R.id.change_days_recycler), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(snackbarShown(menu, RED).length() > 0);

        // Back leaves the change-day list for the dish detail, where Modifica opens the ingredient
        // editor.
        menu.onBackPressed();
        editIngredients(menu);
        menu.findViewById(R.id.save_button).performClick();
        assertTrue(snackbarShown(menu, RED).length() > 0);
        // A refused change must not restart the menu.
        assertNull("no reload", shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void leavingTheIngredientsBeforeTheSaveIsAnsweredKeepsTheMenuOpen() {
        MenuFoodActivity menu = menu();
        openPlate(menu, "Risotto alla zucca");
        RecyclerView rows = editIngredients(menu);
        rows.getChildAt(0).findViewById(R.id.right_arrow_button).performClick();
        assertEquals("Orzo", page(rows.getChildAt(0)));

        // Whatever the crashes() list collects during the rest of the test must stay empty.
        List<Throwable> crashes = crashes();
        menu.findViewById(R.id.save_button).performClick();
        // Back is pressed right after Save, before the save request is answered.
        menu.onBackPressed();   // before the answer
        // Polling the server shows when the change has been saved, and the idle time that follows
        // lets the app handle the answer.
        waitUntil(() -> find(plates(menu), "Risotto alla zucca").ingredienti.get(0).descrizione.equals("Orzo"));
        idleFor(1000);   // the answer comes meanwhile

        assertTrue(crashes.isEmpty());
        // The dish detail is still on top, so the late answer has not changed the screen.
        assertEquals("Risotto alla zucca", text(menu, R.id.nome_text));
    }

    @Test
    public void aSwappedIngredientDoesNotReopenTheMenuTheUserHasLeft() {
        MenuFoodActivity menu = menu();
        openPlate(menu, "Risotto alla zucca");
        editIngredients(menu).getChildAt(0).findViewById(R.id.right_arrow_button).performClick();
        menu.findViewById(R.id.save_button).performClick();

        leaveWhileTheSnackbarShows(menu);
    }

    @Test
    public void aMovedDishDoesNotReopenTheMenuTheUserHasLeft() {
        MenuFoodActivity menu = menu();
        openPlate(menu, plates(menu).get(0).nome);
        menu.findViewById(R.id.cambia_giorno_button).performClick();
        waitUntil(() -> menu.findViewById(R.id.change_days_recycler) != null);
        tapHeaderAbove(menu.findViewById(R.id.change_days_recycler), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        leaveWhileTheSnackbarShows(menu);
    }

    /** The user leaves the menu (it finishes) while the green snackbar shows: the menu must not open again. */
    private void leaveWhileTheSnackbarShows(MenuFoodActivity menu) {
        // The menu finishes while the snackbar is up. Three seconds of idle time run past the
        // snackbar so its dismissal and anything queued after it execute. The snackbar must be
        // gone and no new menu may have started.
        waitUntil(() -> snackbar(menu) != null);
        menu.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(snackbar(menu));
        assertNull("no reload", shadowOf(app()).peekNextStartedActivity());
    }

    /** Logs in a user whose child is 14 months old: the app lands on the empty menu. */
    private MenuFoodActivity emptyMenu() {
        MenuFoodActivity menu = login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-14)), PASSWORD);
        // The menu layout appears before the server answers, so the test waits for the empty-menu
        // panel to become visible.
        waitUntil(() -> menu.findViewById(R.id.empty_menu_layout).getVisibility() == View.VISIBLE);
        return menu;
    }

    /** The empty menu's "modifica fasi": the phase screen once its terms have arrived. */
    private FaseAllattamentoActivity phases(MenuFoodActivity menu) {
        menu.findViewById(R.id.modifica_fasi_button).performClick();
        FaseAllattamentoActivity fase = next();
        // The stage section becomes visible only once the terms have arrived from the server.
        waitUntil(() -> fase.findViewById(R.id.stage_layout).getVisibility() == View.VISIBLE);
        return fase;
    }

    /** Modifica, the term in the given row, Aggiorna. */
    private void choose(Activity fase, int button, int row) {
        fase.findViewById(button).performClick();
        // Each step waits for the term list to open and later to close, since the fragments change
        // asynchronously.
        waitUntil(() -> fase.findViewById(R.id.term_vertical_layout) != null);
        ((ViewGroup) fase.findViewById(R.id.term_vertical_layout)).getChildAt(row).findViewById(R.id.check_button).performClick();
        fase.findViewById(R.id.aggiorna_button).performClick();
        waitUntil(() -> fase.findViewById(R.id.term_vertical_layout) == null);
    }

    /** Crea menu starts the menu once the choice is saved, not before. */
    private MenuFoodActivity createMenu(Activity fase) {
        fase.findViewById(R.id.crea_menu_button).performClick();
        // Straight after the tap nothing has started yet: the menu opens only after the phase
        // choice has been saved.
        assertNull("the menu waits for the choice to be saved", shadowOf(app()).peekNextStartedActivity());
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return loaded(next());
    }

    /** The menu of stage "Dal primo anno", its terms saved before (shown checked on the phase screen). */
    private MenuFoodActivity menu() {
        MenuFoodActivity empty = emptyMenu();
        // Saves the two terms for the child directly through TermsService and blocks on the reply.
        // The phase screen then opens with them already checked and Create menu enabled.
        LorletiaUtils.createRestAdapter().create(TermsService.class).rx_updateTerms(HardcodeData.cookie, empty.mChildId, 2, 11).toBlocking().first();
        return createMenu(phases(empty));
    }

    private MenuFoodActivity loaded(MenuFoodActivity menu) {
        // The menu's adapter is set only after its plates arrive, so a set adapter marks the menu
        // as loaded.
        waitUntil(() -> ((RecyclerView) menu.findViewById(R.id.menu_recycler)).getAdapter() != null);
        return menu;
    }

    /**
     * Waits, while the app's clock runs, for a snackbar of the given colour, and lets it go: returns
     * its text.
     */
    private String snackbarShown(Activity screen, int color) {
        // Each poll advances the main looper by 50 ms, letting the answer and the snackbar's show
        // animation run.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return snackbar(screen) != null;
        });
        String text = snackbar(screen).getText().toString();
        assertEquals(app().getResources().getColor(color), snackbarColor(screen));
        // Three seconds past the display time let the snackbar dismiss itself, and its absence is
        // asserted before returning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(snackbar(screen));
        return text;
    }

    /** After a change is saved, the green snackbar goes and the app starts the menu again. */
    private MenuFoodActivity reloaded(Activity screen) {
        snackbarShown(screen, GREEN);
        return loaded(next());
    }

    /** The menu as the server has it, in its own order (by day, then meal). */
    private List<Plate> plates(MenuFoodActivity menu) {
        // Uses the session cookie saved at login and blocks on the RxJava call until the menu
        // arrives.
        return LorletiaUtils.createRestAdapter().create(MenuFoodService.class).rx_getMenu(HardcodeData.cookie, menu.mChildId)
                .toBlocking().first().platesList;
    }

    private static Plate find(List<Plate> plates, String name) {
        // findFirst().get() throws NoSuchElementException when no plate has that name.
        return plates.stream().filter(p -> p.nome.equals(name)).findFirst().get();
    }

    /** Taps the plate's day in the strip, then the plate, and returns it as the server sent it. */
    private Plate openPlate(MenuFoodActivity menu, String name) {
        List<Plate> plates = plates(menu);
        Plate plate = find(plates, name);
        // The distinct dates, in server order, match the strip's days. A plate on the third
        // distinct date is therefore child 2 of the strip.
        List<String> dates = plates.stream().map(p -> p.date).distinct().collect(Collectors.toList());
        ((ViewGroup) menu.findViewById(R.id.days_horizontal_layout)).getChildAt(dates.indexOf(plate.date)).performClick();
        RecyclerView list = menu.findViewById(R.id.menu_recycler);
        // The list position is the plate's type minus one: type 1 is row 0 and type 2 is row 1.
        waitUntil(() -> list.findViewHolderForAdapterPosition(plate.type - 1) != null);
        list.findViewHolderForAdapterPosition(plate.type - 1).itemView.performClick();
        waitUntil(() -> menu.findViewById(R.id.nome_text) != null);
        return plate;
    }

    private RecyclerView editIngredients(Activity menu) {
        menu.findViewById(R.id.modifica_button).performClick();
        // The recycler must be attached and must also have laid out at least one row before the
        // caller reads its children.
        waitUntil(() -> menu.findViewById(R.id.ingredients_recycler) != null
                && ((RecyclerView) menu.findViewById(R.id.ingredients_recycler)).getChildCount() > 0);
        return menu.findViewById(R.id.ingredients_recycler);
    }

    /** Taps the sticky header (the weekday) above the given row of Cambia giorno's list. */
    private void tapHeaderAbove(RecyclerView days, int row) {
        // The decoration places the headers only while it draws, so the list is drawn first.
        draw(days);   // the decoration places the headers as it draws them
        // A point 10 px above the row's top falls in the header band drawn over that row. The down
        // and up events at that point form a tap.
        float y = days.getChildAt(row).getTop() - 10;
        long t = SystemClock.uptimeMillis();
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, y, 0));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The alternative the row's pager shows. */
    private String page(View row) {
        ViewPager pager = row.findViewById(R.id.ingredients_pager);
        // One second of idle time lets the pager's scroll to its new page finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(row);   // the pager scrolls to the page as the row draws it
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The current page is the child whose left edge equals the pager's scroll offset. The
            // method returns null when no child lines up.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return ((TextView) pager.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    private static void draw(View view) {
        // The view must already be laid out so the bitmap gets a non-zero width and height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The text of a view of the screen's top fragment. */
    private static String text(Activity activity, int id) {
        ViewGroup fragments = activity.findViewById(R.id.container_fragment_layout);
        // Fragments stack inside the container, so its last child is the fragment on top.
        return ((TextView) fragments.getChildAt(fragments.getChildCount() - 1).findViewById(id)).getText().toString();
    }

    /** The name of the dish's ingredient in the given row of its detail. */
    private static String ingredient(Activity activity, int row) {
        ViewGroup rows = activity.findViewById(R.id.ingredienti_list_layout);
        // Child 1 of an ingredient row holds its name.
        return ((TextView) ((ViewGroup) rows.getChildAt(row)).getChildAt(1)).getText().toString();
    }

    private static String weekday(String date) {
        // Parses the dd-MM-yyyy date and returns the full Italian weekday name, the form the day
        // label shows.
        return LocalDate.parse(date, DateTimeFormatter.ofPattern("dd-MM-yyyy")).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ITALIAN);
    }

    private String row(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        // The 100 ms idle lets the recycler lay out. The position must then be on screen, or the
        // view holder is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // lays the list out
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title_text)).getText().toString();
    }
}
