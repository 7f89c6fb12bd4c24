/*
 * Walks the "come funziona" screen from the launch screen. It checks that the pager has seven
 * pages with one indicator dot per page, then moves through pages 1 to 5 checking each title and
 * step label. It then follows the last page's register button and the screen's own login button to
 * the activities they start.
 */
package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import it.lorletia.percorso1000giorni.activities.ComeFunzionaActivity;
import it.lorletia.percorso1000giorni.activities.LoginActivity;
import it.lorletia.percorso1000giorni.activities.RegistrationActivity;

import me.relex.circleindicator.CircleIndicator;

import org.junit.Test;

/** Home > Come funziona: seven pages with their dots, and the way on to login or registration. */
public class HowItWorksTest extends AppTestBase {

    @Test
    public void pagesThroughTheStepsAndOpensLoginAndRegistration() {
        tap(launch().findViewById(R.id.come_funziona_button));
        ComeFunzionaActivity screen = next();
        ViewPager pager = screen.findViewById(R.id.view_pager_come_funziona);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(7, ((CircleIndicator) screen.findViewById(R.id.circle_indicator)).getChildCount());

        // Page n shows title n+1, so titles[step - 1] holds the title for page step: page 1
        // expects cf_title_2 and page 5 expects cf_title_6.
        int[] titles = {R.string.cf_title_2, R.string.cf_title_3, R.string.cf_title_4, R.string.cf_title_5, R.string.cf_title_6};
        for (int step = 1; step <= 5; step++) {
            pager.setCurrentItem(step);
            View shown = page(screen, pager, step);
            assertEquals(screen.getString(titles[step - 1]), ((TextView) shown.findViewById(R.id.title_text)).getText().toString());
            // The label above the title is built from the page position, so page 3 reads "PASSO
            // 3".
            assertEquals("PASSO " + step, ((TextView) shown.findViewById(R.id.above_title_text)).getText().toString());
        }
        pager.setCurrentItem(6);
        // The register button sits only on page 6, the last page, so the pager is moved there
        // before its view is looked up.
        tap(page(screen, pager, 6).findViewById(R.id.register_button));
        assertEquals(RegistrationActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        tap(screen.findViewById(R.id.login_button));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The view of the pager's page at the given position, once the pager has laid it out. */
    private View page(ComeFunzionaActivity screen, ViewPager pager, int position) {
        // FragmentPagerAdapter tags each page fragment as "android:switcher:<pager
        // id>:<position>", so a pager with id 42 tags page 6 "android:switcher:42:6".
        String tag = "android:switcher:" + pager.getId() + ":" + position;
        // The fragment exists only once the pager has instantiated that page, so the lookup must
        // wait before getView is read.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }
}
