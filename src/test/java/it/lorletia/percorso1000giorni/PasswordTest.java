/*
 * Covers password recovery from the login screen. A known address gets a green snackbar and a mail
 * with a temporary password, which the backend stub keeps for reading. Send stays disabled until a
 * valid address is typed. An unknown address shows a red snackbar, and so does a server reply of
 * 503. The temporary password, read back from the stub's last mail, logs in and opens the
 * "new_pwd" dialog. Matching passwords there enable Save, and the new password then logs in. One
 * case also dismisses the dialog mid-request to check nothing crashes.
 */
package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import backendstub.BackendStub;

import it.lorletia.percorso1000giorni.activities.LoginActivity;
import it.lorletia.percorso1000giorni.activities.MenuFoodActivity;
import it.lorletia.percorso1000giorni.fragments.RecoveryPasswordDialogFragment;
import it.lorletia.percorso1000giorni.retrofit_services.UserLoginService;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Login > recupera password, and the temporary password that it mails. */
public class PasswordTest extends AppTestBase {

    @Test
    public void aKnownAddressGetsTheServersMessageInGreen() {
        String mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));
        Activity recovery = openRecovery();
        type(recovery, R.id.mail_edit, mail);
        tap(recovery.findViewById(R.id.invia_button));

        awaitSnackbar(recovery, "Ti abbiamo inviato una e-mail");
        assertEquals(app().getResources().getColor(android.R.color.holo_green_dark), snackbarColor(recovery));
        // The stub keeps the last mail sent to each address, so the test can read what the server
        // mailed.
        assertTrue(stub().lastMailTo(mail).contains("password temporanea"));
    }

    @Test
    public void sendWantsAnAddressAndAnUnknownOneGetsTheErrorInRed() {
        Activity recovery = openRecovery();
        View send = recovery.findViewById(R.id.invia_button);
        // Send is disabled while the field is empty and stays disabled for text that is not an
        // address.
        assertFalse(send.isEnabled());
        type(recovery, R.id.mail_edit, "nobody");
        assertFalse(send.isEnabled());
        // The nanoTime suffix makes the address new on every run, so it cannot match a registered
        // account.
        String unknown = "nobody" + System.nanoTime() + "@example.com";
        type(recovery, R.id.mail_edit, unknown);
        tap(send);

        awaitSnackbar(recovery, unknown);
        assertEquals(app().getResources().getColor(android.R.color.holo_red_light), snackbarColor(recovery));
    }

    @Test
    public void aSendThatCannotReachTheServerHidesTheSpinnerAndShowsTheErrorInRed() {
        Activity recovery = openRecovery();
        // The 503 reply is set before the tap so the recovery request itself fails.
        answerNext("/user/password", 503, "{}");
        type(recovery, R.id.mail_edit, "anna@example.com");
        tap(recovery.findViewById(R.id.invia_button));

        awaitErrorSnackbar(recovery);
        // On failure the spinner must be hidden again.
        assertEquals(View.GONE, recovery.findViewById(R.id.progress_spinner).getVisibility());
    }

    @Test
    public void theTemporaryPasswordAsksForANewOneThatThenLogsIn() {
        String mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));
        RecoveryPasswordDialogFragment dialog = newPasswordDialog(mail);
        LoginActivity login = (LoginActivity) dialog.getActivity();
        View save = dialog.getView().findViewById(R.id.save_button);
        // Save stays disabled while the fields are empty and while the two passwords differ.
        assertFalse(save.isEnabled());
        ((EditText) dialog.getView().findViewById(R.id.password_edit)).setText("nuova123");
        ((EditText) dialog.getView().findViewById(R.id.ripeti_password_edit)).setText("nuova124");
        assertFalse(save.isEnabled());
        ((EditText) dialog.getView().findViewById(R.id.ripeti_password_edit)).setText("nuova123");
        tap(save);
        // On success the dialog removes itself and sets changePasswordOk. The login password field
        // is cleared so the new password must be typed.
        waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("new_pwd") == null);
        assertTrue(dialog.changePasswordOk);
        assertEquals("", login.mPasswordEdit.getText().toString());

        enter(login, mail, "nuova123");
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(MenuFoodActivity.class, next().getClass());
    }

    @Test
    public void closingTheNewPasswordDialogWhileItsRequestFailsDoesNotCrash() {
        RecoveryPasswordDialogFragment dialog = newPasswordDialog(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8)));
        LoginActivity login = (LoginActivity) dialog.getActivity();
        ((EditText) dialog.getView().findViewById(R.id.password_edit)).setText("nuova123");
        ((EditText) dialog.getView().findViewById(R.id.ripeti_password_edit)).setText("nuova123");
        // The change-password request is made to fail so its error arrives after the dialog is
        // gone.
        answerNext("/user/change-password", 503, "{}");
        List<Throwable> crashes = crashes();

        dialog.getView().findViewById(R.id.save_button).performClick();
        // The dialog is dismissed right after Save, before the reply. Executing the pending
        // transactions removes it at once, and the idle time lets the failed reply arrive at a
        // fragment that has been detached.
        dialog.dismiss();
        login.getSupportFragmentManager().executePendingTransactions();
        idleFor(1500);
        assertEquals(List.of(), crashes);
    }

    /** Mails the account a temporary password and logs in with it: the app asks for a new one in this dialog. */
    private RecoveryPasswordDialogFragment newPasswordDialog(String mail) {
        // Asks the server directly for a temporary password, blocking until it answers.
        LorletiaUtils.createRestAdapter().create(UserLoginService.class).resendPassword(mail).toBlocking().first();
        // The password is the word that follows "temporanea è" in the mail; the test fails if the
        // mail has no such text.
        Matcher temp = Pattern.compile("temporanea è (\\w+)").matcher(stub().lastMailTo(mail));
        assertTrue(temp.find());
        tap(launch().findViewById(R.id.login_home_button));
        LoginActivity login = next();
        enter(login, mail, temp.group(1));
        // Logging in with the temporary password makes the login screen add a dialog fragment
        // tagged "new_pwd".
        waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("new_pwd") != null);
        return (RecoveryPasswordDialogFragment) login.getSupportFragmentManager().findFragmentByTag("new_pwd");
    }

    private Activity openRecovery() {
        tap(launch().findViewById(R.id.login_home_button));
        tap(next().findViewById(R.id.recupera_pwd_button));
        return next();
    }

    private static void enter(LoginActivity login, String mail, String password) {
        // Fills both fields directly, then taps Entra.
        login.mMailEdit.setText(mail);
        login.mPasswordEdit.setText(password);
        tap(login.findViewById(R.id.entra_button));
    }


    private static BackendStub stub() {
        // Reaches the stub on the port named by the stub.port system property, or on 8089 when
        // that property is unset.
        return BackendStub.start(Integer.getInteger("stub.port", 8089));
    }
}
