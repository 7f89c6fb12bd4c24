/*
 * Checks what survives an app restart after login and what the profile's logout clears: the screen
 * relaunch opens, the app's user and child data, the cookie in HardcodeData, and the auto-login
 * preference. profileData builds a logged-in dad and opens the profile's data pane, where the
 * logout button is found. The two logout tests differ only in whether the logout request is
 * answered with an error.
 */
package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import it.lorletia.percorso1000giorni.activities.ConsigliPrimiMesiActivity;
import it.lorletia.percorso1000giorni.activities.HomeActivity;
import it.lorletia.percorso1000giorni.activities.ProfiloActivity;

import org.junit.Test;

/** The session after a login: restored at the next start, ended by Esci. */
public class SessionTest extends AppTestBase {

    @Test
    public void theNextStartRestoresTheSessionAndOpensTheEarlyMonthsOfAYoungChild() {
        // A child dated two months back makes the restored start open the early-months advice
        // rather than the food menu.
        String mail = newAccount(HardcodeData.MOM_STATE, monthsFromNow(-2));
        login(mail, PASSWORD);
        String cookie = HardcodeData.cookie;
        assertNotNull(cookie);

        Activity restored = relaunch();

        assertEquals(ConsigliPrimiMesiActivity.class, restored.getClass());
        assertEquals(mail, app().mUser.email);
        assertEquals(monthsFromNow(-2), app().mChildList.get(0).dataDiNascita);
        assertEquals(0, app().mPregnancyList.size());
        // After relaunch the cookie keeps the very value that login stored.
        assertEquals(cookie, HardcodeData.cookie);
    }

    /** Logs in and opens Profilo > Modifica dati, where Esci is. */
    private ProfiloActivity profileData() {
        Activity menu = login(newAccount(HardcodeData.DAD_STATE, monthsFromNow(-8)), PASSWORD);
        pressInDrawer(menu, R.id.profilo_button);
        ProfiloActivity profile = next();
        tap(profile.findViewById(R.id.modifica_dati_button));
        // The logout button exists only once the data pane is shown, so the test waits for it
        // after the tap.
        waitUntil(() -> profile.findViewById(R.id.logout_button) != null);
        return profile;
    }

    @Test
    public void logoutFromTheProfileEndsTheSessionAndTheNextStartOpensHome() {
        ProfiloActivity profile = profileData();

        tap(profile.findViewById(R.id.logout_button));
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class, next().getClass());
        // With a default of true this passes only if the flag is stored as false.
        assertFalse(prefs().getBoolean(HardcodeData.AUTO_LOGIN_PREF, true));
        assertNull(app().mUser);
        assertNull(HardcodeData.cookie);
        assertEquals(HomeActivity.class, relaunch().getClass());
    }

    @Test
    public void aLogoutThatCannotReachTheServerShowsAnErrorAndKeepsTheSession() {
        ProfiloActivity profile = profileData();
        // A 503 reply to the logout request must leave the user and the cookie in place and open
        // nothing.
        answerNext("/user/logout", 503, "{}");

        tap(profile.findViewById(R.id.logout_button));
        awaitErrorSnackbar(profile);
        assertNull(shadowOf(app()).peekNextStartedActivity());
        assertNotNull(app().mUser);
        assertNotNull(HardcodeData.cookie);
    }
}
