/*
 * Robolectric tests that reach three screens from the navigation drawer after logging in a newly
 * created mom account with monthsFromNow(-8) as its date. fromDrawer sets up that start and
 * returns the screen the drawer opens. laidOut waits for a RecyclerView's rows. top reads the
 * fragment currently in the container, so tests can follow fragment swaps and back presses. The
 * tests cover the growth-stage list and its detail page, a failed stages request, each of the six
 * guide pages and how their buttons toggle texts, and the mail chooser and dialer intents of the
 * advice screen.
 */
package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import it.lorletia.percorso1000giorni.activities.ChiediConsiglioActivity;
import it.lorletia.percorso1000giorni.activities.GuideActivity;
import it.lorletia.percorso1000giorni.activities.TappeCrescitaActivity;
import it.lorletia.percorso1000giorni.fragments.TappeCrescitaDetailsFragment;
import it.lorletia.percorso1000giorni.fragments.TappeCrescitaListFragment;
import it.lorletia.percorso1000giorni.fragments.guide_section.GuideChangeDayFragment;
import it.lorletia.percorso1000giorni.fragments.guide_section.GuideChangeIngredientsFragment;
import it.lorletia.percorso1000giorni.fragments.guide_section.GuideEditMenuFragment;
import it.lorletia.percorso1000giorni.fragments.guide_section.GuideMenuFragment;
import it.lorletia.percorso1000giorni.fragments.guide_section.GuidePregnancyFragment;
import it.lorletia.percorso1000giorni.fragments.guide_section.GuideShoppingListFragment;

import java.time.Duration;

import org.junit.Test;

/** Growth stages, the guide and ask for advice, each from the drawer. */
public class StagesGuideAdviceTest extends AppTestBase {

    /**
     * T is inferred from the caller's assignment. If the drawer opens a different screen, the
     * unchecked result fails with a ClassCastException at the caller's assignment, not here.
     */
    private <T extends Activity> T fromDrawer(int button) {
        pressInDrawer(login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8)), PASSWORD), button);
        return next();
    }

    /**
     * The answer changes as fragment transactions commit on the main looper, so callers poll it
     * with waitUntil instead of reading it once right after a click or back press.
     */
    private static Fragment top(AppCompatActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.container_fragment_layout);
    }

    /** Lets the stub's answer arrive and the lists lay out their rows. */
    private void laidOut(RecyclerView list, int rows) {
        // The null check short-circuits: before the backend's answer arrives the adapter is still
        // null, and reading its item count would throw.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Having the right item count does not mean rows are laid out. Running 100 ms of
        // main-looper work lets the RecyclerView bind its holders, so
        // findViewHolderForAdapterPosition returns a holder instead of null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Throws a ClassCastException if the id is not a TextView, and a NullPointerException if the
     * view has no such id.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void growthStagesListTheStagesAndOpenOne() {
        TappeCrescitaActivity stages = fromDrawer(R.id.tappe_crescita_button);
        RecyclerView list = stages.findViewById(R.id.tappe_recycler);
        // The stages answer must hold exactly four entries, or this wait never succeeds.
        laidOut(list, 4);
        assertEquals(View.GONE, stages.findViewById(R.id.progress_spinner).getVisibility());
        // Adapter position 1 is the second row of the list.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Lo svezzamento", text(row, R.id.tappa_text));

        // The click swaps the list fragment for the details fragment through a transaction, which
        // is why the following check waits rather than reading top() once.
        row.performClick();
        waitUntil(() -> top(stages) instanceof TappeCrescitaDetailsFragment);
        View details = top(stages).getView();
        assertEquals("Lo svezzamento", text(details, R.id.tappa_title));
        assertEquals("Intorno ai sei mesi arrivano le prime pappe.", text(details, R.id.tappa_descrizione));
        // Back pops the details fragment off the back stack, and the list fragment must return to
        // the container.
        stages.onBackPressed();
        waitUntil(() -> top(stages) instanceof TappeCrescitaListFragment);
    }

    @Test
    public void aFailedStagesRequestShowsAnErrorInRedAndStopsTheSpinner() {
        Activity menu = login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8)), PASSWORD);
        // Priming comes after login so the login requests do not use it up, and before the drawer
        // press so the screen's first /stages request gets the 500. BackendStub removes a primed
        // answer once it is used.
        answerNext("/stages", 500, "{}");
        pressInDrawer(menu, R.id.tappe_crescita_button);
        TappeCrescitaActivity stages = next();

        awaitErrorSnackbar(stages);
        // The spinner must also be hidden on the failure path, not only after a successful load.
        assertEquals(View.GONE, stages.findViewById(R.id.progress_spinner).getVisibility());
    }

    @Test
    public void eachGuidePageShowsTheTextOfTheButtonPressed() {
        GuideActivity guide = fromDrawer(R.id.guida_button);
        RecyclerView list = guide.findViewById(R.id.guide_recycler);
        laidOut(list, 6);
        // The order of these classes must match the order of the guide rows: row p opens pages[p].
        Class<?>[] pages = {GuideMenuFragment.class, GuideEditMenuFragment.class, GuideChangeDayFragment.class,
            GuideChangeIngredientsFragment.class, GuideShoppingListFragment.class, GuidePregnancyFragment.class};
        int[] buttons = {R.id.first_button_guide, R.id.second_button_guide, R.id.third_button_guide, R.id.fourth_button_guide};
        int[] texts = {R.id.first_text, R.id.second_text, R.id.third_text, R.id.fourth_text};
        // Each pass opens one row, checks its page, then presses back so the next row is clicked
        // from the list again.
        for (int p = 0; p < pages.length; p++) {
            list.findViewHolderForAdapterPosition(p).itemView.performClick();
            // A back stack count of 1 shows the page was pushed with addToBackStack. The count of
            // 0 awaited after back brings the list back before the next row.
            waitUntil(() -> guide.getSupportFragmentManager().getBackStackEntryCount() == 1);
            assertEquals(pages[p], top(guide).getClass());
            View page = top(guide).getView();
            // The loop stops at the first button id the page lacks. A page with two buttons is
            // therefore tested only with first_button_guide and second_button_guide.
            for (int b = 0; b < buttons.length && page.findViewById(buttons[b]) != null; b++) {
                page.findViewById(buttons[b]).performClick();
                // After pressing button b, only the text with the same index may be visible. For
                // example, pressing the third button expects third_text VISIBLE and first, second
                // and fourth GONE, for as many texts as the page has.
                for (int t = 0; t < texts.length && page.findViewById(texts[t]) != null; t++) {
                    assertEquals(pages[p].getSimpleName() + " button " + b + " text " + t,
                            t == b ? View.VISIBLE : View.GONE, page.findViewById(texts[t]).getVisibility());
                }
                // Pressing any button must also hide the tooltip image.
                assertEquals(View.GONE, page.findViewById(R.id.guide_tooltip_image).getVisibility());
                waitUntil(() -> true);
            }
            guide.onBackPressed();
            waitUntil(() -> guide.getSupportFragmentManager().getBackStackEntryCount() == 0);
        }
    }

    /** Taps the button and returns the screen it starts, letting the main looper run (it re-enables taps). */
    private Intent press(View button) {
        // peekNextStartedActivity leaves the recorded intent in Robolectric's queue, and
        // getNextStartedActivity then removes it. The second press of a test therefore sees only
        // its own intent, not the previous one.
        button.performClick();
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void askForAdviceMailsAndDialsTheExperts() {
        ChiediConsiglioActivity advice = fromDrawer(R.id.consiglio_button);
        // The mail button starts a chooser whose EXTRA_INTENT carries the actual ACTION_SEND
        // intent, so the address is read from that inner intent.
        Intent chooser = press(advice.findViewById(R.id.send_mail_button));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // EXTRA_EMAIL must be an array holding exactly this one address.
        assertArrayEquals(new String[]{"info@consumer-service.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        Intent dial = press(advice.findViewById(R.id.call_us_button));
        // ACTION_DIAL only fills in the dialer. The number is carried as a tel: URI in the intent
        // data.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:800123456", dial.getDataString());
    }
}
