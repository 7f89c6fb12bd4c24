/*
 * Checks the advice screens end to end against the backend stub. Each test registers a user whose
 * child has a given age or whose pregnancy is due on a given date, then logs in. It reads the
 * screen the app lands on, or one opened with the drawer's Intent. Lists are awaited through their
 * RecyclerView adapter, rows are laid out and tapped by title, and the page then shown in
 * container_fragment_layout is read. Other tests recreate, pause and resume screens, or make the
 * stub fail or receive an unknown child, and expect a red snackbar.
 */
package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import it.lorletia.percorso1000giorni.activities.ConsigliActivity;
import it.lorletia.percorso1000giorni.activities.ConsigliPregnancyActivity;
import it.lorletia.percorso1000giorni.activities.ConsigliPrimiMesiActivity;
import it.lorletia.percorso1000giorni.activities.DiaryActivity;
import it.lorletia.percorso1000giorni.activities.PregnancyWeekActivity;
import it.lorletia.percorso1000giorni.activities.VideoPrimiMesiActivity;
import it.lorletia.percorso1000giorni.fragments.ConsigliDetailsFragment;
import it.lorletia.percorso1000giorni.fragments.VideoDetailFragment;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AdviceTest extends AppTestBase {

    /**
     * Same dd-MM-yyyy pattern the stub receives, so due dates sent and dates read back compare as
     * plain strings.
     */
    private static final SimpleDateFormat DMY = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY);

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.consigli_recycler);
    }

    /**
     * The adapter is awaited first because getItemCount is called on it. The count itself is not
     * waited for: it must already be right when the adapter appears, or the test fails at once.
     */
    private void waitForList(Activity screen, int count) {
        waitUntil(() -> list(screen).getAdapter() != null);
        assertEquals(count, list(screen).getAdapter().getItemCount());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the title of a row and returns the page the screen opens on top. */
    private View open(Activity screen, int position, Class<?> page) {
        // row() lays the list out first, so the view holder at that position exists. The click
        // goes to its title_text view, not to the row itself.
        row(list(screen), position).findViewById(R.id.title_text).performClick();
        // The wait ends only when the fragment in container_fragment_layout is an instance of the
        // expected page class, not just any fragment.
        waitUntil(() -> page.isInstance(topFragment(screen)));
        return topFragment(screen).getView();
    }

    private static String embedded(View videoPage) {
        // The page's WebView is read through its Robolectric shadow: this is the last HTML loaded
        // into it, in which the tests look for the embed address.
        return shadowOf((WebView) videoPage.findViewById(R.id.video_view)).getLastLoadData().data;
    }

    @Test
    public void anOlderChildsAdviceListsTodaysVideosAndTipsThatOpenTheirPages() {
        // monthsFromNow(-8) puts the first child's birth eight months back.
        Activity menu = login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8)), PASSWORD);

        ConsigliActivity screen = openFromDrawer(menu, ConsigliActivity.class, app().mChildList.get(0).childId);

        // Four rows: the header drawn over row 1 is VIDEO and over row 2 is CONSIGLI; row 0 opens
        // a video page and row 3 a tip page.
        waitForList(screen, 4);
        // Date and weekday are computed from today on the test's own clock: the date as dd.MM.yy,
        // the day name in Italian.
        assertEquals(new DateTime().toString("dd.MM.yy"), text(screen.getWindow().getDecorView(), R.id.date_text));
        assertEquals(new DateTime().dayOfWeek().getAsText(Locale.ITALY), text(screen.getWindow().getDecorView(), R.id.day_text));
        assertEquals("VIDEO", header(list(screen), 1));
        assertEquals("CONSIGLI", header(list(screen), 2));
        View tip = open(screen, 3, ConsigliDetailsFragment.class);
        assertEquals("Niente sale", text(tip, R.id.tip_title_text));
        assertTrue(text(tip, R.id.tip_description_text).length() > 0);
        // Back removes the tip page, so the list is on top again before row 0 is tapped.
        screen.onBackPressed();
        View video = open(screen, 0, VideoDetailFragment.class);
        assertEquals("La prima pappa", text(video, R.id.title_text));
        assertTrue(embedded(video).contains("http://www.youtube.com/embed/Kt5nJe4WsPc\""));
    }

    @Test
    public void aYoungChildLandsOnFirstMonthsAdviceInTwoSections() {
        // At two months of age, login itself returns this screen, so no drawer step is needed;
        // login's generic return type takes the declared class.
        ConsigliPrimiMesiActivity screen = login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-2)), PASSWORD);

        waitForList(screen, 3);
        assertEquals("GLI APPROFONDIMENTI", header(list(screen), 1));
        assertEquals("CONSIGLI NUTRIZIONALI", header(list(screen), 2));
        // Row 2 sits under the CONSIGLI NUTRIZIONALI header and opens a tip page.
        assertEquals("L'alimentazione della mamma", text(open(screen, 2, ConsigliDetailsFragment.class), R.id.tip_title_text));
    }

    @Test
    public void aYoungChildsVideoOpensItsEmbedPage() {
        Activity advice = login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-2)), PASSWORD);

        VideoPrimiMesiActivity screen = openFromDrawer(advice, VideoPrimiMesiActivity.class, app().mChildList.get(0).childId);

        waitForList(screen, 2);
        assertEquals("Il bagnetto del neonato", text(row(list(screen), 0), R.id.title_text));
        assertTrue(embedded(open(screen, 1, VideoDetailFragment.class)).contains("http://www.youtube.com/embed/Rb8cYm1VtLd\""));
    }

    /** A two-month-old's videos screen, opened with the Intent the drawer sends, once its list is shown. */
    private ActivityController<VideoPrimiMesiActivity> videos() {
        login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-2)), PASSWORD);
        // The Intent matches what the drawer sends: the child's id under CHILD_ID.
        Intent intent = new Intent(app(), VideoPrimiMesiActivity.class).putExtra("CHILD_ID", app().mChildList.get(0).childId);
        // Built with Robolectric directly rather than through next(), so the controller is
        // returned and not listed for closeActivities. That is why the tests using it destroy it
        // themselves.
        ActivityController<VideoPrimiMesiActivity> screen = Robolectric.buildActivity(VideoPrimiMesiActivity.class, intent).setup();
        waitForList(screen.get(), 2);
        return screen;
    }

    @Test
    public void theVideosAreShownAgainWhenTheScreenIsRecreated() {
        ActivityController<VideoPrimiMesiActivity> screen = videos();

        // recreate() rebuilds the activity from saved state. The wait checks every restored
        // fragment, not only the top one, for a list adapter set again.
        screen.recreate();
        waitUntil(() -> screen.get().getSupportFragmentManager().getFragments().stream()
                .allMatch(f -> ((RecyclerView) f.getView().findViewById(R.id.consigli_recycler)).getAdapter() != null));
        screen.pause().stop().destroy();
    }

    @Test
    public void aVideoPageResumesWithItsScreen() {
        ActivityController<VideoPrimiMesiActivity> screen = videos();
        WebView page = open(screen.get(), 1, VideoDetailFragment.class).findViewById(R.id.video_view);

        // Pausing and resuming the screen must pass onResume on to the page's WebView; its shadow
        // records the call.
        screen.pause().resume();
        assertTrue(shadowOf(page).wasOnResumeCalled());
        screen.pause().stop().destroy();
    }

    private PregnancyWeekActivity pregnancy() {
        // The due date is 100 days from today, sent in the dd-MM-yyyy form the stub expects.
        String due = DMY.format(new DateTime().plusDays(100).toDate());
        return login(newAccount(HardcodeData.PREGNANCY_STATE, due), PASSWORD);
    }

    @Test
    public void aPregnancyLandsOnItsWeeksWithTheArticleOfTheChosenWeekAndItsDiary() {
        PregnancyWeekActivity screen = pregnancy();

        ViewGroup tabs = screen.findViewById(R.id.weeks_horizontal_layout);
        // The tabs are filled only after the stub answers, so their presence is awaited before
        // they are counted.
        waitUntil(() -> tabs.getChildCount() > 0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("20", text(tabs.getChildAt(0), R.id.day_number_text));
        assertTrue(tabs.getChildAt(0).isSelected());
        assertEquals("I primi movimenti", text(screen.getWindow().getDecorView(), R.id.week_title_text));
        assertEquals("Settimana 20", text(screen.getWindow().getDecorView(), R.id.day_text));
        assertEquals(DMY.format(new DateTime().minusDays(47).toDate()), text(screen.getWindow().getDecorView(), R.id.date_text));
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.approfondimenti_layout)).getChildCount());

        // Tapping the second tab changes title, week label and the approfondimenti list in place,
        // and moves the selection from tab 0 to tab 1; no new screen starts.
        tabs.getChildAt(1).performClick();
        assertEquals("Il terzo trimestre", text(screen.getWindow().getDecorView(), R.id.week_title_text));
        assertEquals("Settimana 28", text(screen.getWindow().getDecorView(), R.id.day_text));
        ViewGroup approfondimenti = screen.findViewById(R.id.approfondimenti_layout);
        assertEquals(1, approfondimenti.getChildCount());
        assertEquals("Il corso preparto", text(approfondimenti, R.id.approfondimento_title_text));
        assertFalse(tabs.getChildAt(0).isSelected());
        assertTrue(tabs.getChildAt(1).isSelected());

        screen.findViewById(R.id.diary_layout).performClick();
        // The diary opens as a new activity. Its Intent is peeked until present, then taken. The
        // default of -1 makes a missing CHILD_ID extra fail the comparison.
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent diary = shadowOf(app()).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals((int) app().mPregnancyList.get(0).childId, diary.getIntExtra("CHILD_ID", -1));
    }

    @Test
    public void aPregnancysNutritionTipsOpenTheirPage() {
        Activity weeks = pregnancy();

        ConsigliPregnancyActivity screen = openFromDrawer(weeks, ConsigliPregnancyActivity.class, app().mPregnancyList.get(0).childId);

        waitForList(screen, 1);
        View tip = open(screen, 0, ConsigliDetailsFragment.class);
        assertEquals("Spuntini sani", text(tip, R.id.tip_title_text));
        assertTrue(text(tip, R.id.tip_description_text).startsWith("Frutta fresca"));
    }

    @Test
    public void eachTipsListRecreatedOnRotationShowsItsListAgain() {
        Activity weeks = pregnancy();
        // The pregnancy's id is passed to all three tips screens. Here only the list's return
        // after recreate is checked, not its content.
        int child = app().mPregnancyList.get(0).childId;

        for (Class<? extends Activity> type : java.util.Arrays.asList(ConsigliActivity.class, ConsigliPrimiMesiActivity.class, ConsigliPregnancyActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, new Intent(weeks, type).putExtra("CHILD_ID", child)).setup();
            waitUntil(() -> list(controller.get()).getAdapter() != null);

            // recreate() hands back the controller holding the new activity. Its first fragment is
            // the one restored from saved state, and that fragment's list must get an adapter
            // again.
            Fragment restored = ((FragmentActivity) controller.recreate().get()).getSupportFragmentManager().getFragments().get(0);
            waitUntil(() -> ((RecyclerView) restored.getView().findViewById(R.id.consigli_recycler)).getAdapter() != null);
        }
    }

    @Test
    public void theListsOfAChildTheServerDoesNotKnowShowAnErrorInRed() {
        Activity menu = login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8)), PASSWORD);
        // Resolved from the app's resources, so it compares as the same int as the snackbar's
        // background colour.
        int red = app().getResources().getColor(android.R.color.holo_red_light);

        for (Class<? extends Activity> type : java.util.Arrays.asList(ConsigliActivity.class, VideoPrimiMesiActivity.class, ConsigliPrimiMesiActivity.class)) {
            // CHILD_ID 0 is sent: an id the stub does not know, so every one of these screens must
            // report an error.
            Activity screen = openFromDrawer(menu, type, 0);
            waitUntil(() -> snackbar(screen) != null);
            assertEquals(red, snackbarColor(screen));
            // Passes when the list is hidden or has no adapter; it fails only when it is both
            // visible and filled.
            assertFalse(list(screen).getVisibility() == View.VISIBLE && list(screen).getAdapter() != null);
        }
    }

    @Test
    public void aFailedAdviceRequestShowsAnErrorInRedAndStopsTheSpinner() {
        Activity menu = login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8)), PASSWORD);
        // Only the next request whose path starts with /video/ gets status 500 with an empty JSON
        // object; later ones are answered normally.
        answerNext("/video/", 500, "{}");

        ConsigliActivity screen = openFromDrawer(menu, ConsigliActivity.class, app().mChildList.get(0).childId);

        awaitErrorSnackbar(screen);
        // After the error the spinner of the fragment on top must be GONE, not left spinning.
        assertEquals(View.GONE, topFragment(screen).getView().findViewById(R.id.progress_spinner).getVisibility());
    }
}
