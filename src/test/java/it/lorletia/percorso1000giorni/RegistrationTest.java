/*
 * Walks a new user through the registration screen opened by the start screen's register button.
 * The user pane's continue and child-data buttons unlock only when every field passes. The child
 * pane then takes sex, name, a date through the picker and two consents before confirm. fillUser
 * and fillChild type each pane in a fixed order and skip the state or sex choice when given 0.
 * Success is judged by the screen that opens, the app's user, child and pregnancy lists, and what
 * relaunch restores; failure is judged by the snackbar text and by no activity being started.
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
import android.view.View;
import android.widget.Button;

import it.lorletia.percorso1000giorni.activities.MenuFoodActivity;
import it.lorletia.percorso1000giorni.activities.PregnancyWeekActivity;
import it.lorletia.percorso1000giorni.activities.RegistrationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Home > Registrati: the two panes, their checks, and where a new account lands. */
public class RegistrationTest extends AppTestBase {

    @Test
    public void momWithABornBoyLandsOnTheMenuAndTheNextStartRestoresHer() {
        // The nano-time suffix gives each run its own address. Reusing a registered address ends
        // in the rejection that the child-pane test checks.
        String mail = "reg" + System.nanoTime() + "@example.com";
        RegistrationActivity reg = openRegistration();
        fillUser(reg, R.id.mom_button, mail, PASSWORD, PASSWORD);
        tap(reg.findViewById(R.id.continue_button));
        fillChild(reg, R.id.male_button, monthsFromNow(-8));
        consentAndConfirm(reg);

        // A child dated eight months back sends a mother to the food menu, and the child's sex is
        // stored as HardcodeData.MALE_CHILD.
        assertEquals(MenuFoodActivity.class, next().getClass());
        assertEquals(mail, app().mUser.email);
        assertEquals(HardcodeData.MALE_CHILD.intValue(), app().mChildList.get(0).sesso);

        // Relaunch restores the same account and child, name included, without a new login.
        Activity restored = relaunch();
        assertEquals(MenuFoodActivity.class, restored.getClass());
        assertEquals(mail, app().mUser.email);
        assertEquals("Leo", app().mChildList.get(0).nome);
    }

    @Test
    public void pregnancySendsTheDueDateAndLandsOnThePregnancyWeeksAgainAtTheNextStart() {
        RegistrationActivity reg = openRegistration();
        fillUser(reg, R.id.gravidanza_button, "reg" + System.nanoTime() + "@example.com", PASSWORD, PASSWORD);
        // The child-data button reaches the child pane just as continue does; the two unlock
        // together.
        tap(reg.findViewById(R.id.child_data_button));
        // A date four months ahead marks a pregnancy: it is stored as the expected date with the
        // chosen sex in the pregnancy list, and no child is created.
        fillChild(reg, R.id.female_button, monthsFromNow(4));
        consentAndConfirm(reg);

        assertEquals(PregnancyWeekActivity.class, next().getClass());
        assertEquals(monthsFromNow(4), app().mPregnancyList.get(0).dataDiAttesa);
        assertEquals(HardcodeData.FEMALE_CHILD.intValue(), app().mPregnancyList.get(0).sesso);
        assertTrue(app().mChildList.isEmpty());

        assertEquals(PregnancyWeekActivity.class, relaunch().getClass());
        assertEquals(monthsFromNow(4), app().mPregnancyList.get(0).dataDiAttesa);
    }

    @Test
    public void theUserPaneKeepsContinueOffUntilEveryFieldPasses() {
        RegistrationActivity reg = openRegistration();
        // Both buttons that move on start disabled while the pane is empty.
        assertFalse(reg.findViewById(R.id.continue_button).isEnabled());
        assertFalse(reg.findViewById(R.id.child_data_button).isEnabled());

        // With every field filled but a malformed address both stay off, and a valid address turns
        // both on.
        fillUser(reg, R.id.dad_button, "not-an-email", PASSWORD, PASSWORD);
        assertFalse(reg.findViewById(R.id.continue_button).isEnabled());
        type(reg, R.id.email_edit, "dad@example.com");
        assertTrue(reg.findViewById(R.id.continue_button).isEnabled());
        assertTrue(reg.findViewById(R.id.child_data_button).isEnabled());
        // A repeat of "abcd" turns continue off again. The child-pane test, though, passes this
        // pane with a mismatched "password2", so mismatch alone is not what blocks here.
        type(reg, R.id.repeat_password_edit, "abcd");
        assertFalse(reg.findViewById(R.id.continue_button).isEnabled());
        type(reg, R.id.repeat_password_edit, PASSWORD);
        // Emptying any one field, here the surname, switches continue off once more.
        type(reg, R.id.surname_edit, "");
        assertFalse(reg.findViewById(R.id.continue_button).isEnabled());
    }

    @Test
    public void theChildPaneChecksNameSexDateConsentsAndMatchingPasswords() {
        // A registered address and a repeat password that differs are both let through to confirm,
        // where they are checked.
        String taken = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));
        RegistrationActivity reg = openRegistration();
        fillUser(reg, R.id.mom_button, taken, PASSWORD, "password2");
        tap(reg.findViewById(R.id.continue_button));
        type(reg, R.id.child_name_edit, "Leo");
        // A name alone leaves confirm off, and only the sex and the date unlock it.
        assertFalse("no sex, no date", reg.findViewById(R.id.conferma_button).isEnabled());
        fillChild(reg, R.id.male_button, monthsFromNow(-8));
        assertTrue(reg.findViewById(R.id.conferma_button).isEnabled());

        // Confirm checks in order: consent first, with only the first consent given here, then the
        // matching repeat, then the server, which rejects the taken address with a message that
        // contains it.
        tap(reg.findViewById(R.id.acconsento_1_button));
        tap(reg.findViewById(R.id.conferma_button));
        awaitSnackbar(reg, "Per proseguire è necessarrio aconsentire alla privacy");

        tap(reg.findViewById(R.id.acconsento_2_button));
        tap(reg.findViewById(R.id.conferma_button));
        awaitSnackbar(reg, "Password di conferma errata");

        type(reg, R.id.repeat_password_edit, PASSWORD);
        tap(reg.findViewById(R.id.conferma_button));
        awaitSnackbar(reg, taken);
        // No activity is started and auto-login stays off, so a rejected registration leaves no
        // session behind.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        assertFalse(prefs().getBoolean(HardcodeData.AUTO_LOGIN_PREF, false));
    }

    @Test
    public void theParentStateAndTheChildsSexMayBeChosenLast() {
        RegistrationActivity reg = openRegistration();
        // 0 skips the state choice, so continue stays off until dad is tapped after the fields are
        // filled.
        fillUser(reg, 0, "reg" + System.nanoTime() + "@example.com", PASSWORD, PASSWORD);
        assertFalse(reg.findViewById(R.id.continue_button).isEnabled());
        tap(reg.findViewById(R.id.dad_button));
        tap(reg.findViewById(R.id.continue_button));
        // The sex is likewise tapped last, after the date, and only then does confirm unlock.
        fillChild(reg, 0, monthsFromNow(-8));
        assertFalse(reg.findViewById(R.id.conferma_button).isEnabled());
        tap(reg.findViewById(R.id.female_button));
        assertTrue(reg.findViewById(R.id.conferma_button).isEnabled());
    }

    @Test
    public void aFailedRequestShowsAnErrorAndStopsTheSpinnerAndARetryLandsOnTheMenu() {
        RegistrationActivity reg = openRegistration();
        fillUser(reg, R.id.mom_button, "reg" + System.nanoTime() + "@example.com", PASSWORD, PASSWORD);
        tap(reg.findViewById(R.id.continue_button));
        fillChild(reg, R.id.male_button, monthsFromNow(-8));
        // The register request is answered once with status 500. It is queued before the consents
        // so it is waiting when confirm sends.
        answerNext("/user/register", 500, "{}");
        tap(reg.findViewById(R.id.acconsento_1_button));
        tap(reg.findViewById(R.id.acconsento_2_button));
        tap(reg.findViewById(R.id.conferma_button));
        awaitSnackbar(reg, "");
        assertEquals(View.GONE, reg.findViewById(R.id.progress_spinner).getVisibility());

        // The second confirm comes after the queued failure has been used by the first, so it
        // registers and opens the menu.
        tap(reg.findViewById(R.id.conferma_button));
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(MenuFoodActivity.class, next().getClass());
    }

    private RegistrationActivity openRegistration() {
        // The register button on the screen that launch() returns starts the registration
        // activity, which next() hands back.
        tap(launch().findViewById(R.id.register_button));
        return next();
    }

    /** Gives both consents and confirms; waits for the screen the new account opens. */
    private void consentAndConfirm(Activity reg) {
        tap(reg.findViewById(R.id.acconsento_1_button));
        tap(reg.findViewById(R.id.acconsento_2_button));
        tap(reg.findViewById(R.id.conferma_button));
        // Waits only for a start to be recorded, not taken, so the caller's next() still gets it.
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
    }

    /** Fills the user pane, choosing the parent state first, unless 0. */
    private void fillUser(Activity reg, int stateButton, String mail, String pass, String repeat) {
        if (stateButton != 0) tap(reg.findViewById(stateButton));
        type(reg, R.id.name_edit, "Anna");
        type(reg, R.id.surname_edit, "Rossi");
        // The username is the mail with @ turned into a dot: x@y becomes x.y.
        type(reg, R.id.username_edit, mail.replace("@", "."));
        type(reg, R.id.email_edit, mail);
        type(reg, R.id.password_edit, pass);
        type(reg, R.id.repeat_password_edit, repeat);
    }

    /** Fills the child pane, the sex first (unless 0); the date through the picker. */
    private void fillChild(Activity reg, int sexButton, String date) {
        if (sexButton != 0) tap(reg.findViewById(sexButton));
        type(reg, R.id.child_name_edit, "Leo");
        tap(reg.findViewById(R.id.birth_date_button));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date string is day-month-year split on '-'. Index 2 is the year, index 1 the month
        // lowered by one for the picker's zero-based months (3 becomes 2), and index 0 the day.
        String[] dmy = date.split("-");
        picker.updateDate(Integer.parseInt(dmy[2]), Integer.parseInt(dmy[1]) - 1, Integer.parseInt(dmy[0]));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The button then shows the same string, so the pane writes the picked date back in the
        // form it was given.
        assertEquals(date, ((Button) reg.findViewById(R.id.birth_date_button)).getText().toString());
    }
}
