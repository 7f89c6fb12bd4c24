package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backendstub.BackendStub;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import it.lorletia.percorso1000giorni.activities.LoginActivity;
import it.lorletia.percorso1000giorni.activities.SplashScreenActivity;
import it.lorletia.percorso1000giorni.retrofit_services.UserLoginService;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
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
    private Thread.UncaughtExceptionHandler handlerBeforeCrashes;

    @Before
    public void resetSession() {
        HardcodeData.cookie = null;
    }

    /** Finishes and destroys what the test opened, as the system would, so no screen outlives it. */
    @After
    public void closeActivities() {
        // ButterKnife re-enables clicks from the main looper after each tap: let it, for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).get().finish();
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        if (handlerBeforeCrashes != null)
            Thread.currentThread().setUncaughtExceptionHandler(handlerBeforeCrashes);
    }

    /** Makes the stub answer the next request whose path starts with the prefix with this HTTP status and body. */
    protected static void answerNext(String prefix, int status, String body) {
        BackendStub.start(Integer.getInteger("stub.port", 8089)).answerNext(prefix, status, body);
    }

    protected LorletiaApplication app() {
        return (LorletiaApplication) RuntimeEnvironment.getApplication();
    }

    protected SharedPreferences prefs() {
        return app().getSharedPreferences(HardcodeData.MY_PREFS_FILENAME, Context.MODE_PRIVATE);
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

    /** Waits for the screen's snackbar and checks that it is an error's, red. */
    protected void awaitErrorSnackbar(Activity activity) {
        waitUntil(() -> snackbar(activity) != null);
        assertEquals(activity.getResources().getColor(android.R.color.holo_red_light), snackbarColor(activity));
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

    /** Lets the main looper run for that long, for answers that come meanwhile. */
    protected void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Until the test ends, collects what the main thread hands to its uncaught-exception handler: on a device, a crash. */
    protected List<Throwable> crashes() {
        List<Throwable> crashes = new ArrayList<>();
        handlerBeforeCrashes = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        return crashes;
    }

    /** Opens a screen with the Intent the drawer sends (CHILD_ID only for a child's or pregnancy's entry). */
    protected <T extends Activity> T openFromDrawer(Activity from, Class<T> screen, Integer childId) {
        Intent intent = new Intent(from, screen);
        if (childId != null) {
            intent.putExtra("CHILD_ID", childId);
        }
        from.startActivity(intent);
        return next();
    }

    /** The fragment shown on top in the screen's container_fragment_layout. */
    protected static Fragment topFragment(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container_fragment_layout);
    }

    /** Lays the list out as a tall screen would, and returns the row at that position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the sticky section header that the list draws over the row at that position. */
    protected static String header(RecyclerView list, int position) {
        View header = ((StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0)).getHeaderView(list, position);
        return ((TextView) header.findViewById(R.id.header_text)).getText().toString();
    }

    /** Taps a view as a user would: it must be enabled; then the main looper runs (ButterKnife's debounce). */
    protected static void tap(View view) {
        assertTrue("tapped a disabled view", view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the app again as after its process ended: its screens and what it held in memory are
     * gone, its preferences stay. Returns the screen the splash opens.
     */
    protected Activity relaunch() {
        newProcess();
        return launch();
    }

    /**
     * Lets time pass on the main looper until the screen shows a snackbar whose text contains the
     * given part (an earlier snackbar goes after its time), and returns that text.
     */
    protected String awaitSnackbar(Activity activity, String part) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return snackbar(activity) != null && snackbar(activity).getText().toString().contains(part);
        });
        return snackbar(activity).getText().toString();
    }

    /**
     * Lets half a second pass while the screen draws its frames, as the display would: a drawer
     * slides open or shut (and reports it) only on drawn frames.
     */
    protected static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            root.draw(canvas);
        }
    }

    /** Types the text into the screen's text field with the given id, in place of what it held. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Opens the screen's drawer with its burger button and presses the given button in it, as a
     * user would: the drawer slides open, and shut again, before the chosen screen starts.
     */
    protected static void pressInDrawer(Activity activity, int buttonId) {
        tap(activity.findViewById(R.id.burger_button));
        frames(activity);
        tap(activity.findViewById(buttonId));
        frames(activity);
    }

    /**
     * Ends the app's process, as the system would: its screens are destroyed and what it held in
     * memory is gone, so the next launch() (or login()) starts from what it saved, e.g. autologin.
     */
    protected void newProcess() {
        closeActivities();
        started.clear();
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drops what the old screens started
        }
        LorletiaApplication app = app();
        app.isAfterFirstLaunch = false;
        app.mChildList = new ArrayList<>();
        app.mPregnancyList = new ArrayList<>();
        app.mUser = null;
        app.selectedTerm = null;
        app.recipeFiltersList = new ArrayList<>();
        app.newShoppingListCustomItemMap = new HashMap<>();
        HardcodeData.cookie = null;
    }

    /**
     * Opens the drawer with MENU, expands the row (if given), taps the entry and opens its screen.
     * The drawer slides on computeScroll, which a drawn frame calls: nothing draws here, so this
     * does.
     */
    protected <T extends Activity> T drawer(Activity screen, String row, String entry) {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        screen.findViewById(R.id.burger_button).performClick();
        run(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END);
        });
        if (row != null) {
            tap(drawer, row);
            run(() -> find(drawer.findViewById(R.id.parent_scroll), entry) != null);
        }
        tap(drawer, entry);
        run(() -> {
            drawer.computeScroll();
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        return next();
    }

    /** Lets the app's clock run (animations, a snackbar's time on screen) until the condition holds. */
    protected void run(BooleanSupplier condition) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Clicks the drawer's view showing the text, or its nearest clickable parent (a recycler row). */
    private static void tap(DrawerLayout drawer, String text) {
        View view = find(drawer.findViewById(R.id.parent_scroll), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
