/*
 * Drives the screens that add, edit and remove children and pregnancies, and the one that edits
 * the user's own data. Each test logs in, opens the screen through the drawer and types and taps
 * as a user would. Success is read from a green snackbar followed by the screen the app starts,
 * and from the names in the drawer's recyclers. Those names are checked again after restart() has
 * dropped the in-memory state and relaunched from saved preferences. Refusals are read from a red
 * snackbar with no new screen started. Extra children or pregnancies are added beforehand by
 * addKid, straight through the app's Retrofit services.
 */
package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import it.lorletia.percorso1000giorni.activities.AddChildActivity;
import it.lorletia.percorso1000giorni.activities.AddPregnancyActivity;
import it.lorletia.percorso1000giorni.activities.ConsigliPrimiMesiActivity;
import it.lorletia.percorso1000giorni.activities.MenuFoodActivity;
import it.lorletia.percorso1000giorni.activities.ModificaDatiActivity;
import it.lorletia.percorso1000giorni.activities.ModificaGravidanzaActivity;
import it.lorletia.percorso1000giorni.activities.PregnancyWeekActivity;
import it.lorletia.percorso1000giorni.activities.ProfiloActivity;
import it.lorletia.percorso1000giorni.activities.TrialAddChildActivity;
import it.lorletia.percorso1000giorni.models.UserLogin;
import it.lorletia.percorso1000giorni.models.retrofit_response.UserResponse;
import it.lorletia.percorso1000giorni.retrofit_services.ChildrenService;
import it.lorletia.percorso1000giorni.retrofit_services.UserLoginService;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;

/** Children, pregnancies and the user's data, from the drawer and the profile. */
public class ChildrenTest extends AppTestBase {

    @Test
    public void addChildFromTheDrawerShowsItsRowAlsoAfterARestart() {
        // The account's first child is born eight months ago.
        Activity menu = login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8)), PASSWORD);

        AddChildActivity add = drawer(menu, null, "AGGIUNGI BIMBO");
        type(add, R.id.child_name_edit, "Sara");
        // press asserts the button is enabled before clicking, so this also checks that typing the
        // name turned Add on.
        press(add, R.id.add_child_inner_button);

        assertProfileListsAlsoAfterARestart(add, R.id.children_recycler, "Leo", "Sara");
    }

    @Test
    public void addChildAfterARefusalAddsTheChild() {
        Activity menu = login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8)), PASSWORD);

        AddChildActivity add = drawer(menu, null, "AGGIUNGI BIMBO");
        // A single space is not empty, so Add turns on, but the server refuses it. refused() then
        // requires the screen to stay, and the second try below must still succeed.
        type(add, R.id.child_name_edit, " ");
        press(add, R.id.add_child_inner_button);
        refused(add);
        type(add, R.id.child_name_edit, "Sara");
        press(add, R.id.add_child_inner_button);

        assertProfileListsAlsoAfterARestart(add, R.id.children_recycler, "Leo", "Sara");
    }

    @Test
    public void anAddedChildReplyWithoutACodeShowsTheServersError() {
        Activity menu = login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8)), PASSWORD);

        AddChildActivity add = drawer(menu, null, "AGGIUNGI BIMBO");
        type(add, R.id.child_name_edit, "Sara");
        // The stub answers the next /child/add/ request with status 200 and only an error field.
        // The snackbar must show that text exactly; awaitSnackbar with an empty part matches any
        // snackbar.
        answerNext("/child/add/", 200, "{\"error\":\"Bambino non aggiunto\"}");
        press(add, R.id.add_child_inner_button);

        assertEquals("Bambino non aggiunto", awaitSnackbar(add, ""));
    }

    @Test
    public void addPregnancyFromTheDrawerShowsItsRowAlsoAfterARestart() {
        Activity menu = login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8)), PASSWORD);

        AddPregnancyActivity add = drawer(menu, null, "AGGIUNGI GRAVIDANZA");
        type(add, R.id.child_name_edit, "Bea");
        // The due date is four months ahead, inside the picker's lower bound of today.
        pick(datePicker(add), monthsFromNow(4));
        press(add, R.id.add_child_inner_button);

        assertProfileListsAlsoAfterARestart(add, R.id.pregnancy_recycler, "Bea");
    }

    @Test
    public void addPregnancyAfterARefusalAddsThePregnancy() {
        Activity menu = login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8)), PASSWORD);

        AddPregnancyActivity add = drawer(menu, null, "AGGIUNGI GRAVIDANZA");
        pick(datePicker(add), monthsFromNow(4));
        type(add, R.id.child_name_edit, " ");
        press(add, R.id.add_child_inner_button);
        refused(add);
        type(add, R.id.child_name_edit, "Bea");
        press(add, R.id.add_child_inner_button);

        assertProfileListsAlsoAfterARestart(add, R.id.pregnancy_recycler, "Bea");
    }

    @Test
    public void editChildRenamesItsRowAlsoAfterARestart() {
        Activity menu = login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8)), PASSWORD);

        ModificaDatiActivity edit = drawer(menu, "Leo", "Modifica dati bimbo");
        type(edit, R.id.child_name_edit, "Leonardo");
        press(edit, R.id.update_child_button);
        // After an edit the app opens ModificaDatiActivity again, rather than the profile, showing
        // the new name in the toolbar and in the drawer.
        Activity again = done(edit);

        assertEquals(ModificaDatiActivity.class, again.getClass());
        assertEquals("Leonardo", text(again, R.id.toolbar_title));
        assertEquals(List.of("Leonardo"), rows(again, R.id.children_recycler));
        assertEquals(List.of("Leonardo"), rows(restart(), R.id.children_recycler));
    }

    @Test
    public void removeChildTakesItsRowAwayAlsoAfterARestart() {
        String mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));
        // A birth date with an empty due date adds a child; the opposite adds a pregnancy.
        addKid(mail, "Sara", monthsFromNow(-8), "");
        Activity menu = login(mail, PASSWORD);

        ModificaDatiActivity edit = drawer(menu, "Sara", "Modifica dati bimbo");
        press(edit, R.id.delete_child_button);
        // Removal only goes ahead after the confirmation dialog's positive button is pressed.
        confirm();

        assertProfileListsAlsoAfterARestart(edit, R.id.children_recycler, "Leo");
    }

    @Test
    public void newDueDateKeepsThePregnancyAndAPastDateMovesTheBornBabyToTheChildren() {
        Activity weeks = login(newAccount(HardcodeData.PREGNANCY_STATE, monthsFromNow(3)), PASSWORD);

        ModificaGravidanzaActivity edit = drawer(weeks, "Leo", "Modifica dati bimbo");
        // A later due date keeps the pregnancy. Picking today's date afterwards moves the baby to
        // the children: the profile opens, and a restart lands on the first-months advice.
        pick(datePicker(edit), monthsFromNow(4));
        press(edit, R.id.update_child_button);
        ModificaGravidanzaActivity again = done(edit);
        assertEquals(monthsFromNow(4), text(again, R.id.birth_date_button));
        assertEquals(List.of("Leo"), rows(again, R.id.pregnancy_recycler));

        pick(datePicker(again), monthsFromNow(0));
        press(again, R.id.update_child_button);
        Activity profile = done(again);

        assertEquals(ProfiloActivity.class, profile.getClass());
        assertEquals(List.of("Leo"), rows(profile, R.id.children_recycler));
        assertEquals(List.of(), rows(profile, R.id.pregnancy_recycler));
        Activity restarted = restart();
        assertEquals(ConsigliPrimiMesiActivity.class, restarted.getClass());
        assertEquals(List.of("Leo"), rows(restarted, R.id.children_recycler));
        assertEquals(List.of(), rows(restarted, R.id.pregnancy_recycler));
    }

    @Test
    public void aRemovalThatCannotReachTheServerShowsTheErrorInRedAndChangesNothing() {
        String mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));
        addKid(mail, "Bea", "", monthsFromNow(4));
        Activity menu = login(mail, PASSWORD);

        ModificaDatiActivity child = drawer(menu, "Leo", "Modifica dati bimbo");
        // answerNext covers only the next matching request, so each removal is given its own 503.
        answerNext("/child/remove", 503, "{}");
        press(child, R.id.delete_child_button);
        confirm();
        refused(child);
        // The drawer is opened from the child's screen, which stays on top after the refusal.
        ModificaGravidanzaActivity pregnancy = drawer(child, "Bea", "Modifica dati bimbo");
        answerNext("/child/remove", 503, "{}");
        press(pregnancy, R.id.delete_child_button);
        confirm();
        refused(pregnancy);
        // Both lists are unchanged: neither removal reached the stub.
        assertEquals(List.of("Leo"), rows(pregnancy, R.id.children_recycler));
        assertEquals(List.of("Bea"), rows(pregnancy, R.id.pregnancy_recycler));
    }

    @Test
    public void removePregnancyTakesItsRowAwayAlsoAfterARestart() {
        String mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));
        addKid(mail, "Bea", "", monthsFromNow(4));
        Activity menu = login(mail, PASSWORD);

        ModificaGravidanzaActivity edit = drawer(menu, "Bea", "Modifica dati bimbo");
        press(edit, R.id.delete_child_button);
        confirm();

        assertProfileListsAlsoAfterARestart(edit, R.id.pregnancy_recycler);
    }

    @Test
    public void editUserDataShowsInProfileAndDrawerAlsoAfterARestartAndTheNewPasswordLogsIn() {
        String mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));
        ProfiloActivity profile = drawer(login(mail, PASSWORD), null, "Profilo mamma");
        profile.findViewById(R.id.modifica_dati_button).performClick();
        // The click shows the editing fields; the looper runs so their contents are set before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Anna", text(profile, R.id.name_edit));
        assertEquals(mail, text(profile, R.id.mail_edit));

        type(profile, R.id.name_edit, "Maria");
        type(profile, R.id.street_edit, "Via Roma 1");
        type(profile, R.id.cap_edit, "00100");
        type(profile, R.id.city_edit, "Roma");
        // dad_button changes the parent status, which shows as the papà title and drawer entry
        // once saved.
        profile.findViewById(R.id.dad_button).performClick();
        type(profile, R.id.old_password_edit, PASSWORD);
        type(profile, R.id.password_edit, "nuova-password");
        type(profile, R.id.repeat_password_edit, "nuova-password");
        press(profile, R.id.update_user_button);
        Activity again = done(profile);

        assertEquals("PROFILO PAPÀ", text(again, R.id.toolbar_title));
        assertEquals("Profilo papà", text(again, R.id.profilo_button));
        again.findViewById(R.id.modifica_dati_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Maria", text(again, R.id.name_edit));
        assertEquals("Via Roma 1", text(again, R.id.street_edit));
        assertEquals("Profilo papà", text(restart(), R.id.profilo_button));
        // Logging in with the new password on a fresh install reaches MenuFoodActivity. This
        // proves the change was stored on the server, not only in saved preferences.
        assertEquals(MenuFoodActivity.class, loginAfresh(mail, "nuova-password").getClass());
    }

    // ---- the checks these screens make ----

    @Test
    public void addScreensKeepAddOffWithoutANameAndBoundTheirDates() {
        Activity menu = login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8)), PASSWORD);

        AddChildActivity child = drawer(menu, null, "AGGIUNGI BIMBO");
        View add = child.findViewById(R.id.add_child_inner_button);
        assertFalse(add.isEnabled());
        type(child, R.id.child_name_edit, "S");
        assertTrue(add.isEnabled());
        type(child, R.id.child_name_edit, "");
        assertFalse(add.isEnabled());
        // The picker's maximum must fall on today by the JVM's clock, so a birth date cannot be in
        // the future.
        assertTrue("birth date not after today", isToday(datePicker(child).getDatePicker().getMaxDate()));

        AddPregnancyActivity pregnancy = drawer(child, null, "AGGIUNGI GRAVIDANZA");
        assertFalse(pregnancy.findViewById(R.id.add_child_inner_button).isEnabled());
        type(pregnancy, R.id.child_name_edit, "B");
        assertTrue(pregnancy.findViewById(R.id.add_child_inner_button).isEnabled());
        // For a pregnancy the bound is the minimum instead: the due date cannot be before today.
        assertTrue("due date not before today", isToday(datePicker(pregnancy).getDatePicker().getMinDate()));
    }

    @Test
    public void editScreensTurnUpdateOnOnlyAfterAChange() {
        String mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));
        addKid(mail, "Bea", "", monthsFromNow(4));
        ModificaDatiActivity child = drawer(login(mail, PASSWORD), "Leo", "Modifica dati bimbo");
        // The child's own name is passed so each change can be undone by typing it back.
        assertUpdateOnlyAfterAChange(child, "Leo");
        assertTrue("birth date not after today", isToday(datePicker(child).getDatePicker().getMaxDate()));

        // The same checks run on the pregnancy's edit screen, reached from the child's screen
        // through the drawer.
        assertUpdateOnlyAfterAChange(drawer(child, "Bea", "Modifica dati bimbo"), "Bea");
    }

    private void assertUpdateOnlyAfterAChange(Activity edit, String name) {
        View update = edit.findViewById(R.id.update_child_button);
        assertFalse(update.isEnabled());
        type(edit, R.id.child_name_edit, name + "x");
        assertTrue(update.isEnabled());
        type(edit, R.id.child_name_edit, name);
        // Typing the saved name back turns Update off again, so the button compares with the saved
        // values, not with whether anything was typed.
        assertFalse(update.isEnabled());
        edit.findViewById(R.id.male_button).performClick();
        assertTrue(update.isEnabled());
        type(edit, R.id.child_name_edit, name);
        assertFalse(update.isEnabled());
        // A date two months back differs from the one saved, so Update turns on.
        pick(datePicker(edit), monthsFromNow(-2));
        assertTrue(update.isEnabled());
    }

    @Test
    public void trialKeepsRemovingAChildOff() {
        launch().findViewById(R.id.trial_button).performClick();
        // The trial path adds a child without an account, through TrialAddChildActivity.
        TrialAddChildActivity trial = next();
        type(trial, R.id.child_name_edit, "Leo");
        press(trial, R.id.add_child_inner_button);

        ModificaDatiActivity edit = drawer(done(trial), "Leo", "Modifica dati bimbo");

        // For a trial user, removing the child stays off.
        assertFalse(edit.findViewById(R.id.delete_child_button).isEnabled());
    }

    @Test
    public void renamingAPregnancyDueTodayKeepsItAPregnancyAtTheNextLogin() {
        // The due date is today; after a rename, a fresh login must still land on the pregnancy
        // weeks with the new name.
        String mail = newAccount(HardcodeData.PREGNANCY_STATE, monthsFromNow(0));
        ModificaGravidanzaActivity edit = drawer(login(mail, PASSWORD), "Leo", "Modifica dati bimbo");
        type(edit, R.id.child_name_edit, "Luca");
        press(edit, R.id.update_child_button);
        done(edit);

        Activity landed = loginAfresh(mail, PASSWORD);

        assertEquals(PregnancyWeekActivity.class, landed.getClass());
        assertEquals(List.of("Luca"), rows(landed, R.id.pregnancy_recycler));
    }

    @Test
    public void serverRefusalsShowInRedAndChangeNothing() {
        String mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));
        ModificaDatiActivity edit = drawer(login(mail, PASSWORD), "Leo", "Modifica dati bimbo");
        // The account's only child: the removal is refused with a red snackbar and the row stays.
        press(edit, R.id.delete_child_button);
        confirm();
        refused(edit);
        assertEquals(List.of("Leo"), rows(edit, R.id.children_recycler));

        AddChildActivity add = drawer(edit, null, "AGGIUNGI BIMBO");
        type(add, R.id.child_name_edit, " ");
        press(add, R.id.add_child_inner_button);
        refused(add);

        ProfiloActivity profile = drawer(add, null, "Profilo mamma");
        profile.findViewById(R.id.modifica_dati_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(profile, R.id.street_edit, "Via Roma 1");
        type(profile, R.id.cap_edit, "00100");
        type(profile, R.id.city_edit, "Roma");
        View update = profile.findViewById(R.id.update_user_button);
        // The address fields are filled first, so each of the six is non-empty. Emptying any one
        // turns Update off, and refilling it turns Update back on.
        for (int required : new int[]{R.id.name_edit, R.id.lastname_edit, R.id.mail_edit, R.id.street_edit, R.id.cap_edit, R.id.city_edit}) {
            String value = text(profile, required);
            type(profile, required, "");
            assertFalse(update.isEnabled());
            type(profile, required, value);
            assertTrue(update.isEnabled());
        }
        // A wrong old password is refused, and the old password still logs in afterwards.
        type(profile, R.id.old_password_edit, "wrong-password");
        type(profile, R.id.password_edit, "nuova-password");
        type(profile, R.id.repeat_password_edit, "nuova-password");
        press(profile, R.id.update_user_button);
        refused(profile);
        assertEquals(MenuFoodActivity.class, loginAfresh(mail, PASSWORD).getClass());
    }

    // ---- helpers ----

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a button, which must be on. */
    private static void press(Activity screen, int id) {
        // A disabled button fails the test here, instead of the click being silently ignored.
        assertTrue(screen.findViewById(id).isEnabled());
        screen.findViewById(id).performClick();
    }

    /** Waits for the screen's green snackbar, then opens the screen the app starts once it has gone. */
    private <T extends Activity> T done(Activity screen) {
        waitUntil(() -> snackbar(screen) != null);
        // Dark green marks success; the error snackbar uses light red.
        assertEquals(screen.getResources().getColor(android.R.color.holo_green_dark), snackbarColor(screen));
        // following() waits for the screen the app starts after the snackbar and opens it.
        return following();
    }

    /** After the screen's green snackbar the profile opens, and the drawer lists the names, also after a restart. */
    private void assertProfileListsAlsoAfterARestart(Activity screen, int recycler, String... names) {
        Activity profile = done(screen);
        assertEquals(ProfiloActivity.class, profile.getClass());
        assertEquals(List.of(names), rows(profile, recycler));
        // restart() drops what the app held in memory; the screen autologin opens must list the
        // same names.
        assertEquals(List.of(names), rows(restart(), recycler));
    }

    /** Waits for the screen's red snackbar with the server's reason; the app stays on the screen. */
    private void refused(Activity screen) {
        awaitErrorSnackbar(screen);
        assertTrue(snackbar(screen).getText().length() > 0);
        // Three seconds of looper time give any delayed navigation its chance; none may have
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
    }

    /** Confirms the dialog on screen. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits for the screen the app starts next (after a snackbar, a drawer...) and opens it. */
    private <T extends Activity> T following() {
        // run() moves the app's clock 100 ms per step, so a snackbar's time on screen can pass.
        run(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return next();
    }

    /** The names the drawer lists in one of its recyclers. */
    private static List<String> rows(Activity screen, int recycler) {
        ViewGroup list = screen.findViewById(recycler);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without child_name_text are skipped. Only child views currently attached to the
            // list are read.
            TextView name = list.getChildAt(i).findViewById(R.id.child_name_text);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Logs in on a fresh install (nothing saved), as after logging out. */
    private <T extends Activity> T loginAfresh(String mail, String password) {
        newProcess();
        // commit() writes at once, so the preferences are already empty when login reads them.
        prefs().edit().clear().commit();
        return login(mail, password);
    }

    /** Starts the app again after its process ended: only what it saved comes back (autologin). */
    private Activity restart() {
        newProcess();
        return launch();
    }

    /** Opens the screen's date dialog. */
    private static DatePickerDialog datePicker(Activity screen) {
        screen.findViewById(R.id.birth_date_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the latest dialog is the one this click opened.
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    /** Whether the time is today, by the same clock as the app's (the JVM's). */
    private static boolean isToday(long millis) {
        // Compares local dates in the system's default zone, ignoring the time of day.
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now());
    }

    /** Picks a dd-MM-yyyy date in the dialog and confirms it. */
    private static void pick(DatePickerDialog dialog, String date) {
        String[] dmy = date.split("-");
        // The string splits into day, month and year. The picker counts months from 0, so month 06
        // is passed as 5.
        dialog.updateDate(Integer.parseInt(dmy[2]), Integer.parseInt(dmy[1]) - 1, Integer.parseInt(dmy[0]));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a child (birth date) or a pregnancy (due date) to the account, through the app's own services. */
    private static void addKid(String mail, String name, String birth, String due) {
        try {
            Response login = LorletiaUtils.createRestAdapter().create(UserLoginService.class).rx_loginUser(mail, PASSWORD).toBlocking().first();
            // Takes the first Set-Cookie header and keeps only its name=value part, before the
            // first semicolon.
            String cookie = login.getHeaders().stream().filter(h -> "Set-Cookie".equals(h.getName())).findFirst().get().getValue().split(";")[0];
            // The user id needed for adding comes from the userLogin field of the login reply's
            // body.
            UserLogin user = ((UserResponse) new GsonConverter(new Gson()).fromBody(login.getBody(), UserResponse.class)).userLogin;
            // The child is added as female in mom state. Which of birth or due is empty decides
            // whether it is a child or a pregnancy.
            LorletiaUtils.createRestAdapter().create(ChildrenService.class).rx_addChild(cookie, user.userId, Map.of("nome_bambino", name,
                    "sesso_bambino", String.valueOf(HardcodeData.FEMALE_CHILD), "field_stato", String.valueOf(HardcodeData.MOM_STATE),
                    "data_nascita", birth, "data_attesa", due)).toBlocking().first();
        } catch (ConversionException e) {
            // A login body that cannot be parsed fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
