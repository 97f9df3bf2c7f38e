/*
 * Starts main twice in a fresh process and checks what its start sets up: the horizontal and
 * vertical scale factors, a font scale equal to the vertical one, an http service it starts, an
 * open-game count that the saved settings carry from one start to the next, and two buttons that
 * start the solitaire and the trick activities.
 */
package ir.zendatia.solitaire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void newProcess() {
        Play.newProcess();
    }

    @Test
    public void startSetsScalesCountsOpensStartsServiceAndOffersBothGames() throws Exception {
        Play.startMain();
        assertEquals(1f, main._scalex, 0.001f);
        assertEquals(470 / 480f, main._scaley, 0.001f);
        assertEquals(main._scaley, main._fontscale, 0f);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(http.class.getName(), service.getComponent().getClassName());
        int opens = main._totalopengame;
        Play.startMain();
        // Zeroing the field before reloading proves the count comes from the saved settings, so
        // the second start must have stored one more than the first.
        main._totalopengame = 0;
        main._loadsettings();
        assertEquals(opens + 1, main._totalopengame);
        Play.button(main.mostCurrent, 0).performClick();
        assertEquals(solitaire.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Play.button(main.mostCurrent, 1).performClick();
        assertEquals(trick01.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
