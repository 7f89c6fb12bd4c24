/*
 * Robolectric tests of the 15-day trial. startTrial drives Home > Prova through
 * TrialAddChildActivity, optionally choosing a boy and a birth date, and returns the screen opened
 * after the green snackbar. openUpgrade, fillAccount and upgrade walk the drawer's Versione
 * completa registration in the order the app enforces: account form, Continua, child form, both
 * consents, Conferma. Tests check what the app keeps in app() and in shared preferences.
 * beganDaysAgo rewinds the stored trial start so that relaunch() exercises the day count and the
 * expiry. snackbarShown reads a snackbar's text and colour, and GREEN or RED tells success from a
 * refusal.
 */
package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import it.lorletia.percorso1000giorni.activities.ConsigliPrimiMesiActivity;
import it.lorletia.percorso1000giorni.activities.HomeActivity;
import it.lorletia.percorso1000giorni.activities.MenuFoodActivity;
import it.lorletia.percorso1000giorni.activities.PregnancyWeekActivity;
import it.lorletia.percorso1000giorni.activities.TrialAddChildActivity;
import it.lorletia.percorso1000giorni.activities.TrialRegistrationActivity;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The 15-day trial: started from Home > Prova, its drawer, leaving it, its expiry, the upgrade. */
public class TrialTest extends AppTestBase {

    /**
     * These are colour resource ids, not colour values; snackbarShown resolves them with getColor
     * before comparing them with the snackbar's colour.
     */
    private static final int GREEN = android.R.color.holo_green_dark;
    private static final int RED = android.R.color.holo_red_light;

    @Test
    public void startingTheTrialOpensTheScreenOfTheNewbornAndSavesTheTrial() {
        // A girl with the date the screen shows untouched counts as a newborn, so the first screen
        // is the first-months advice.
        Activity landed = startTrial(false, null);

        assertEquals(ConsigliPrimiMesiActivity.class, landed.getClass());
        // BackendStub numbers children from 1000, so the 0 default cannot match by accident when
        // the CHILD_ID extra is missing.
        assertEquals(app().mChildList.get(0).childId, landed.getIntent().getIntExtra(HardcodeData.CHILD_ID, 0));
        assertEquals("Mia", app().mChildList.get(0).nome);
        assertEquals((int) HardcodeData.FEMALE_CHILD, app().mChildList.get(0).sesso);
        assertTrue(prefs().getBoolean(HardcodeData.TRIAL_PREF, false));
        // The trial start must have been stored within the last minute, which ties it to this run
        // rather than a leftover preference.
        assertTrue(System.currentTimeMillis() - prefs().getLong(HardcodeData.TIMESTAMP_TRIAL_PREF, 0) < 60000);
        // The stored user is JSON text. Matching "userId": followed by the id checks that the
        // saved user is the one the app holds in memory.
        assertTrue(prefs().getString(HardcodeData.USER_PREF, "").contains("\"userId\":" + app().mUser.userId));
    }

    @Test
    public void theTrialDrawerShowsTheDaysLeftAndOnlyTheTrialChoices() {
        Activity landed = startTrial(false, null);

        // On its first day the trial shows all 15 days.
        assertEquals("Profilo - 15 giorni rimanenti", text(landed, R.id.profilo_button));
        for (int id : new int[]{R.id.profilo_button, R.id.add_child_button, R.id.add_pregnancy_button}) {
            // In the trial, the profile and both add buttons stay visible but disabled; only the
            // upgrade and exit choices are active.
            assertFalse(landed.findViewById(id).isEnabled());
        }
        assertEquals(View.VISIBLE, landed.findViewById(R.id.versione_completa_button).getVisibility());
        assertEquals(View.VISIBLE, landed.findViewById(R.id.esci_trial_button).getVisibility());

        // A trial begun three days ago: the next start restores it, with 12 days left.
        beganDaysAgo(3);
        // beganDaysAgo(3) moves the start three days and one minute back, so 15 - 3 leaves 12 days
        // once the app recomputes at start.
        Activity again = relaunch();
        assertEquals(ConsigliPrimiMesiActivity.class, again.getClass());
        assertEquals("Profilo - 12 giorni rimanenti", text(again, R.id.profilo_button));
    }

    @Test
    public void aggiungiNeedsAChildNameAndTheServersRefusalIsShownInRed() {
        launch().findViewById(R.id.trial_button).performClick();
        TrialAddChildActivity add = next();
        View aggiungi = add.findViewById(R.id.add_child_inner_button);
        // With the name field still empty, Aggiungi starts disabled.
        assertFalse(aggiungi.isEnabled());
        assertNeedsChildName(add, aggiungi);

        // A blank name passes the button's check but not the server's.
        type(add, R.id.child_name_edit, " ");
        // BackendStub trims the child's name and answers with a 400, whose message is what the red
        // snackbar must show.
        aggiungi.performClick();
        assertEquals("Il nome del bambino è obbligatorio", snackbarShown(add, RED));
        // After the refusal nothing is stored and no screen opens: the trial flag is still unset
        // and Robolectric records no started activity.
        assertFalse(prefs().getBoolean(HardcodeData.TRIAL_PREF, false));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aRetryAfterTheServersRefusalStartsTheTrial() {
        launch().findViewById(R.id.trial_button).performClick();
        TrialAddChildActivity add = next();
        // BackendStub checks the child before creating the trial user, so the refused request
        // leaves no user behind and the retry creates the only one.
        type(add, R.id.child_name_edit, " ");
        add.findViewById(R.id.add_child_inner_button).performClick();
        assertEquals("Il nome del bambino è obbligatorio", snackbarShown(add, RED));

        type(add, R.id.child_name_edit, "Mia");
        add.findViewById(R.id.add_child_inner_button).performClick();
        // The same screen must accept the corrected name without being reopened.
        assertEquals("Versione di prova attivata", snackbarShown(add, GREEN));
        assertEquals(ConsigliPrimiMesiActivity.class, next().getClass());
    }

    @Test
    public void leavingTheTrialGoesHomeAndTheNextStartStaysThere() {
        Activity landed = startTrial(false, null);

        // Leaving must clear the in-memory user, the session cookie and the trial flag together.
        // Otherwise relaunch would restore the trial instead of staying on Home.
        pressInDrawer(landed, R.id.esci_trial_button);
        Activity home = next();

        assertEquals(HomeActivity.class, home.getClass());
        assertFalse(prefs().getBoolean(HardcodeData.TRIAL_PREF, true));
        assertNull(app().mUser);
        assertNull(HardcodeData.cookie);
        // After a voluntary exit Prova is enabled again, unlike after expiry in the next test.
        assertTrue(home.findViewById(R.id.trial_button).isEnabled());
        assertEquals(HomeActivity.class, relaunch().getClass());
    }

    @Test
    public void anExpiredTrialEndsAtTheNextStartAndProvaIsOff() {
        startTrial(false, null);
        // Sixteen days and a minute is past the 15-day length, so the next start has to end the
        // trial.
        beganDaysAgo(16);

        Activity home = relaunch();

        assertEquals(HomeActivity.class, home.getClass());
        assertFalse(prefs().getBoolean(HardcodeData.TRIAL_PREF, true));
        // An expired trial turns Prova off, so the trial cannot simply be started again from Home.
        assertFalse(home.findViewById(R.id.trial_button).isEnabled());
        assertEquals(HomeActivity.class, relaunch().getClass());
    }

    @Test
    public void upgradingToAFullAccountKeepsTheChildAndTheNextStartLogsIn() {
        String birth = monthsFromNow(-8);
        // A birth date eight months back makes the trial land on the menu rather than on the
        // first-months advice, which the one-month case below gets.
        Activity landed = startTrial(false, birth);
        assertEquals(MenuFoodActivity.class, landed.getClass());
        int childId = app().mChildList.get(0).childId;
        // nanoTime keeps the address unique across tests sharing one running backend, whose mail
        // check is case-insensitive and refuses a taken address with 409.
        String mail = "m" + System.nanoTime() + "@example.com";

        Activity full = upgrade(landed, R.id.mom_button, mail, false);

        assertEquals(MenuFoodActivity.class, full.getClass());
        // The upgrade keeps the trial child under the same id. BackendStub's trial/register
        // rewrites the existing child rather than adding a new one.
        assertEquals(childId, full.getIntent().getIntExtra(HardcodeData.CHILD_ID, 0));
        assertEquals((int) HardcodeData.FEMALE_CHILD, app().mChildList.get(0).sesso);
        assertFalse(prefs().getBoolean(HardcodeData.TRIAL_PREF, true));
        assertEquals(mail, app().mUser.email);
        assertTrue(prefs().getString(HardcodeData.USER_PREF, "").contains(mail));

        // Only a full account survives a restart as a login: the profile label names the mom
        // state, and the exit-trial button is gone.
        Activity again = relaunch();
        assertEquals(MenuFoodActivity.class, again.getClass());
        assertEquals("Profilo mamma", text(again, R.id.profilo_button));
        assertEquals(View.GONE, again.findViewById(R.id.esci_trial_button).getVisibility());
    }

    @Test
    public void upgradingANewbornOpensItsFirstMonthsAdvice() {
        // A birth date only one month back sends the upgraded account to the first-months advice
        // instead of the menu.
        Activity landed = startTrial(false, monthsFromNow(-1));
        int childId = app().mChildList.get(0).childId;

        Activity full = upgrade(landed, R.id.mom_button, "n" + System.nanoTime() + "@example.com", false);

        assertEquals(ConsigliPrimiMesiActivity.class, full.getClass());
        assertEquals(childId, full.getIntent().getIntExtra(HardcodeData.CHILD_ID, 0));
    }

    @Test
    public void theUpgradeChecksItsFormsAndShowsTheServersRefusal() {
        // The address of an already registered full account, reused below so that the upgrade is
        // refused as taken.
        String taken = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));
        TrialRegistrationActivity reg = openUpgrade(startTrial(false, null));

        // With "abcd" in both password fields Continua stays off, and it turns on once both fields
        // hold PASSWORD.
        fillAccount(reg, R.id.dad_button, taken, "abcd");
        assertFalse(reg.findViewById(R.id.continue_button).isEnabled());
        type(reg, R.id.password_edit, PASSWORD);
        type(reg, R.id.repeat_password_edit, PASSWORD);
        assertTrue(reg.findViewById(R.id.continue_button).isEnabled());
        tap(reg, R.id.continue_button);

        View conferma = reg.findViewById(R.id.conferma_button);
        // Conferma is already on because the child form comes prefilled with the trial child's
        // name.
        assertTrue(conferma.isEnabled());
        assertNeedsChildName(reg, conferma);

        // Without both consents nothing is sent.
        tap(reg, R.id.acconsento_1_button);
        // With one consent the app refuses locally in red, and no request is sent.
        tap(reg, R.id.conferma_button);
        assertEquals("Per proseguire è necessarrio aconsentire alla privacy", snackbarShown(reg, RED));
        tap(reg, R.id.acconsento_2_button);
        tap(reg, R.id.conferma_button);
        // With both consents the request goes out, and only then is the taken address refused: the
        // server sees the account fields at Conferma, not at Continua. The trial stays active and
        // no screen opens.
        assertTrue(snackbarShown(reg, RED).contains(taken));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(prefs().getBoolean(HardcodeData.TRIAL_PREF, false));
    }

    @Test
    public void upgradingAPregnancyOpensItsWeeksAndKeepsTheBoysSex() {
        // A boy on the pregnancy state. Passing true to upgrade expects the child form to show the
        // male button selected, and the resulting pregnancy must keep MALE_CHILD.
        Activity landed = startTrial(true, null);
        int childId = app().mChildList.get(0).childId;

        Activity weeks = upgrade(landed, R.id.gravidanza_button, "p" + System.nanoTime() + "@example.com", true);

        assertEquals(PregnancyWeekActivity.class, weeks.getClass());
        assertEquals(childId, weeks.getIntent().getIntExtra(HardcodeData.CHILD_ID, 0));
        assertEquals((int) HardcodeData.MALE_CHILD, app().mPregnancyList.get(0).sesso);
    }

    @Test
    public void choosingTheStateLastTurnsContinuaOn() {
        TrialRegistrationActivity reg = openUpgrade(startTrial(false, null));
        type(reg, R.id.name_edit, "Anna");
        type(reg, R.id.surname_edit, "Rossi");
        type(reg, R.id.username_edit, "u" + System.nanoTime());
        type(reg, R.id.email_edit, "s" + System.nanoTime() + "@example.com");
        type(reg, R.id.password_edit, PASSWORD);
        type(reg, R.id.repeat_password_edit, PASSWORD);
        // Every text field is filled, yet Continua stays off until a parent state is chosen.
        assertFalse(reg.findViewById(R.id.continue_button).isEnabled());

        tap(reg, R.id.mom_button);
        // Choosing the state after the text fields still enables the button.
        assertTrue(reg.findViewById(R.id.continue_button).isEnabled());
    }

    @Test
    public void aConfermaTheServerRefusedGoesThroughWhenSentAgainFixed() {
        TrialRegistrationActivity reg = openUpgrade(startTrial(false, monthsFromNow(-8)));
        fillAccount(reg, R.id.mom_button, "r" + System.nanoTime() + "@example.com", PASSWORD);
        tap(reg, R.id.continue_button);
        tap(reg, R.id.acconsento_1_button);
        tap(reg, R.id.acconsento_2_button);
        type(reg, R.id.child_name_edit, " ");
        tap(reg, R.id.conferma_button);
        // BackendStub validates the account and the child before changing anything, so this
        // refusal leaves the trial user unchanged, and the same mail and username pass on the
        // second Conferma.
        assertEquals("Il nome del bambino è obbligatorio", snackbarShown(reg, RED));

        type(reg, R.id.child_name_edit, "Mia");
        tap(reg, R.id.conferma_button);
        // The registration answer arrives asynchronously, so the test waits for a recorded
        // activity start before taking it.
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(MenuFoodActivity.class, next().getClass());
    }

    /**
     * Home > Prova: a child named Mia, a boy if asked, born on the given dd-MM-yyyy date picked in
     * the calendar (null: the date shown, today). Returns the screen the app opens after the green
     * snackbar.
     */
    private Activity startTrial(boolean male, String birth) {
        launch().findViewById(R.id.trial_button).performClick();
        TrialAddChildActivity add = next();
        if (male) {
            tap(add, R.id.male_button);
        }
        if (birth != null) {
            tap(add, R.id.birth_date_button);
            // The birth-date button shows a DatePickerDialog, taken here as the latest dialog
            // Robolectric recorded.
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            String[] dmy = birth.split("-");
            // birth is dd-MM-yyyy: index 2 is the year, index 1 the month made 0-based as
            // DatePicker expects, and index 0 the day.
            picker.updateDate(Integer.parseInt(dmy[2]), Integer.parseInt(dmy[1]) - 1, Integer.parseInt(dmy[0]));
            // The positive button delivers the date to the screen's listener. Idling the looper
            // then lets the button label update before it is checked.
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(birth, text(add, R.id.birth_date_button));
        }
        type(add, R.id.child_name_edit, "Mia");
        add.findViewById(R.id.add_child_inner_button).performClick();
        // The green snackbar must appear before the next screen is taken.
        assertEquals("Versione di prova attivata", snackbarShown(add, GREEN));
        return next();
    }

    /** Drawer > Versione completa: the registration screen with its first form. */
    private TrialRegistrationActivity openUpgrade(Activity screen) {
        pressInDrawer(screen, R.id.versione_completa_button);
        TrialRegistrationActivity reg = next();
        // The first form's fields may not exist yet right after the activity starts, so typing
        // waits until name_edit is found.
        waitUntil(() -> reg.findViewById(R.id.name_edit) != null);
        return reg;
    }

    private void fillAccount(Activity reg, int stateButton, String mail, String password) {
        // The state is tapped first here; the test of choosing the state last covers the other
        // order.
        tap(reg, stateButton);
        type(reg, R.id.name_edit, "Anna");
        type(reg, R.id.surname_edit, "Rossi");
        // nanoTime makes each username unique against the backend's case-insensitive username
        // check.
        type(reg, R.id.username_edit, "u" + System.nanoTime());
        type(reg, R.id.email_edit, mail);
        type(reg, R.id.password_edit, password);
        type(reg, R.id.repeat_password_edit, password);
    }

    /**
     * Drawer > Versione completa: the account form with the given state, Continua, then the child's
     * form, which shows the trial child (a boy or a girl), both consents and Conferma. Returns the
     * screen the app opens.
     */
    private Activity upgrade(Activity screen, int stateButton, String mail, boolean boy) {
        TrialRegistrationActivity reg = openUpgrade(screen);
        fillAccount(reg, stateButton, mail, PASSWORD);
        tap(reg, R.id.continue_button);
        // After Continua the child form must be prefilled from the trial: the name typed in
        // startTrial and the matching sex button selected.
        assertEquals("Mia", text(reg, R.id.child_name_edit));
        assertEquals(boy, reg.findViewById(R.id.male_button).isSelected());
        assertEquals(!boy, reg.findViewById(R.id.female_button).isSelected());
        assertTrue(reg.findViewById(R.id.conferma_button).isEnabled());
        tap(reg, R.id.acconsento_1_button);
        tap(reg, R.id.acconsento_2_button);
        tap(reg, R.id.conferma_button);
        // The registration request answers asynchronously, so next() is called only once an
        // activity start has been recorded.
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return next();
    }

    /** Moves the stored start of the trial that the app began to the given number of days ago. */
    private void beganDaysAgo(int days) {
        // The 0 default stands for no stored trial, and the assertion makes that case fail rather
        // than produce a negative start.
        long start = prefs().getLong(HardcodeData.TIMESTAMP_TRIAL_PREF, 0);
        assertTrue(start > 0);
        // For 3 days the start moves back 3 × 86,400,000 + 60,000 = 259,260,000 ms. The extra
        // minute puts the elapsed time just past the whole days. commit() writes synchronously, so
        // the following relaunch reads the new value.
        prefs().edit().putLong(HardcodeData.TIMESTAMP_TRIAL_PREF, start - TimeUnit.DAYS.toMillis(days) - 60000).commit();
    }

        /** Waits for the snackbar, checks its colour, lets it leave and returns its text. */
    private String snackbarShown(Activity activity, int color) {
        waitUntil(() -> snackbar(activity) != null);
        String text = snackbar(activity).getText().toString();
        // Compares colour values: getColor turns the resource id into the int the snackbar's
        // colour is compared with.
        assertEquals(app().getResources().getColor(color), snackbarColor(activity));
        // Three seconds of looper time let the snackbar's timeout run, so the next call cannot
        // read this snackbar again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return text;
    }

    /** The button goes off when the child's name is cleared, and on again when it is typed. */
    private static void assertNeedsChildName(Activity activity, View button) {
        // Callers rely on the field ending with "Mia" after this check: they type over it or go on
        // with it.
        type(activity, R.id.child_name_edit, "");
        assertFalse(button.isEnabled());
        type(activity, R.id.child_name_edit, "Mia");
        assertTrue(button.isEnabled());
    }

    private void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after each click applies the posted updates, such as enabled states and form
        // swaps, before the next assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Like the test's text helper, this throws if the id is missing or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
