/*
 * A launch with nothing set up beforehand must land on HomeActivity, with each of its four entry
 * buttons shown, meaning the button and all its ancestors are visible.
 */
package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import it.lorletia.percorso1000giorni.activities.HomeActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void freshInstallStartsAtHomeWithItsFourButtons() {
        Activity home = launch();
        assertEquals(HomeActivity.class, home.getClass());
        for (int id : new int[]{R.id.come_funziona_button, R.id.trial_button, R.id.register_button, R.id.login_home_button}) {
            Button button = home.findViewById(id);
            assertTrue(button.isShown());
        }
    }
}
