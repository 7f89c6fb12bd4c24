/*
 * Logs accounts into the backend and checks where the app lands and what it keeps. With a child
 * born eight months ago it lands on the food menu and saves the session. It lands on add-child
 * when the children request returns an empty list. A wrong password or a failed login request
 * shows a red snackbar. Each failure or empty-list case first sets that reply with answerNext, and
 * one case recreates the login activity before typing, to show the request leaves from the rebuilt
 * screen.
 */
package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import it.lorletia.percorso1000giorni.activities.AddChildActivity;
import it.lorletia.percorso1000giorni.activities.LoginActivity;
import it.lorletia.percorso1000giorni.activities.MenuFoodActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoginTest extends AppTestBase {

    @Test
    public void loginLandsOnTheMenuOfAnOlderChildAndSavesTheSession() {
        String mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));

        Activity landed = login(mail, PASSWORD);

        assertEquals(MenuFoodActivity.class, landed.getClass());
        assertEquals(mail, app().mUser.email);
        assertEquals(1, app().mChildList.size());
        // The session persists as an auto-login flag, a user entry holding the mail, and a
        // children list holding the child's name, all in the app's preferences.
        assertTrue(prefs().getBoolean(HardcodeData.AUTO_LOGIN_PREF, false));
        assertTrue(prefs().getString(HardcodeData.USER_PREF, "").contains(mail));
        assertTrue(prefs().getString(HardcodeData.CHILDREN_LIST_PREF, "").contains("Leo"));
    }

    @Test
    public void aLoginTypedAfterARotationIsSentFromTheNewScreen() {
        String mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));
        // setup() takes the activity through create, start and resume. recreate() then rebuilds
        // it, and get() returns the new instance, whose fields are filled in.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.recreate().get();
        login.mMailEdit.setText(mail);
        login.mPasswordEdit.setText(PASSWORD);
        login.findViewById(R.id.entra_button).performClick();

        // The login answer arrives asynchronously, so the test waits for a started activity before
        // reading it.
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(MenuFoodActivity.class, next().getClass());
        // This activity was built by its own controller, so the test ends its lifecycle
        // explicitly.
        controller.pause().stop().destroy();
    }

    @Test
    public void wrongPasswordShowsTheServersErrorInRed() {
        String mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));

        Activity screen = login(mail, "wrong-password");

        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(snackbar(screen).getText().length() > 0);
        assertEquals(app().getResources().getColor(android.R.color.holo_red_light), snackbarColor(screen));
    }

    @Test
    public void aFailedLoginRequestShowsAnErrorInRedAndStopsTheSpinner() {
        String mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));
        // A 500 status with an empty JSON body makes the login request itself fail, as opposed to
        // the wrong-password case where the server answers with an error.
        answerNext("/user/login", 500, "{}");

        Activity screen = login(mail, PASSWORD);

        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(snackbar(screen).getText().length() > 0);
        assertEquals(app().getResources().getColor(android.R.color.holo_red_light), snackbarColor(screen));
        // The spinner must be hidden again on failure, not left running.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_spinner).getVisibility());
    }

    @Test
    public void anAccountWithNoChildLandsOnAddChild() {
        String mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8));
        // A successful envelope with an empty "response" array means the account has no children,
        // yet the user is still stored.
        answerNext("/user/children/", 200, "{\"code\":200,\"error\":\"\",\"response\":[]}");

        Activity landed = login(mail, PASSWORD);

        assertEquals(AddChildActivity.class, landed.getClass());
        assertEquals(mail, app().mUser.email);
    }
}
