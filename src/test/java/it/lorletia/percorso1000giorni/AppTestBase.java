package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backendstub.BackendStub;

import it.lorletia.percorso1000giorni.activities.LoginActivity;
import it.lorletia.percorso1000giorni.activities.SplashScreenActivity;
import it.lorletia.percorso1000giorni.retrofit_services.UserLoginService;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app in Robolectric against the backend stub, which the build points the app at
 * (system property lorletia.backend). The stub keeps its state for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PASSWORD = "password1";

    static {
        BackendStub.start(Integer.getInteger("stub.port", 8089));
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void resetSession() {
        HardcodeData.cookie = null;
    }

    /** Finishes and destroys what the test opened, as the system would, so no screen outlives it. */
    @After
    public void closeActivities() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).get().finish();
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    protected LorletiaApplication app() {
        return (LorletiaApplication) RuntimeEnvironment.getApplication();
    }

    protected SharedPreferences prefs() {
        return app().getSharedPreferences(HardcodeData.MY_PREFS_FILENAME, 0);
    }

    /** Starts the app as the launcher does, and follows the splash to the screen it opens. */
    protected Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        started.add(Robolectric.buildActivity(SplashScreenActivity.class, intent).setup());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next();
    }

    /** Opens the activity that the app started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registers an account on the stub through the app's own service. Its first child is born on
     * the given dd-MM-yyyy date, or, for state 1 (pregnancy), expected then. Returns the e-mail;
     * the password is PASSWORD.
     */
    protected static String newAccount(int state, String childDate) {
        String name = "u" + System.nanoTime();
        String mail = name + "@example.com";
        boolean pregnancy = state == HardcodeData.PREGNANCY_STATE;
        LorletiaUtils.createRestAdapter().create(UserLoginService.class).registerUser(name, mail, PASSWORD,
                PASSWORD, "Anna", "Rossi", String.valueOf(state), "Leo", String.valueOf(HardcodeData.MALE_CHILD),
                pregnancy ? childDate : "", pregnancy ? "" : childDate).toBlocking().first();
        return mail;
    }

    /** A dd-MM-yyyy date the given number of months from today (negative: in the past). */
    protected static String monthsFromNow(int months) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY).format(new DateTime().plusMonths(months).toDate());
    }

    @SuppressWarnings("unchecked")
    /** Logs in from Home > Login as a user would, and returns the screen the app opens. */
    protected <T extends Activity> T login(String mail, String password) {
        Activity home = launch();
        home.findViewById(R.id.login_home_button).performClick();
        LoginActivity login = next();
        ((EditText) login.findViewById(R.id.mail_edit)).setText(mail);
        ((EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.entra_button).performClick();
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null || snackbar(login) != null);
        return shadowOf(app()).peekNextStartedActivity() != null ? next() : (T) login;
    }

    /** The text view of the snackbar that the screen shows, or null. */
    protected static TextView snackbar(Activity activity) {
        return activity.findViewById(android.support.design.R.id.snackbar_text);
    }

    /** The background colour of the snackbar that the screen shows (red for errors, green for success). */
    protected static int snackbarColor(Activity activity) {
        return ((ColorDrawable) ((View) snackbar(activity).getParent().getParent()).getBackground()).getColor();
    }

    /** Lets the main looper run, for the stub's answers to come back, until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets a screen's drawer slide. Robolectric draws nothing, so the drawer's scroller is stepped here. */
    protected static void slideDrawer(Activity screen) {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    /** Opens the drawer with the toolbar's burger button, taps the drawer view with this id, and lets the drawer close. */
    protected static void drawerTap(Activity screen, int id) {
        screen.findViewById(R.id.burger_button).performClick();
        slideDrawer(screen);
        screen.findViewById(id).performClick();
        slideDrawer(screen);
    }
}
