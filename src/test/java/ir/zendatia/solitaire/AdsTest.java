/*
 * Robolectric tests that open solitaire through main with a chosen ad mode and open count, then
 * check the banner, the button row and the interstitial. Each test starts a fresh process and sets
 * main's globals after main has started, so they replace what main's create loaded.
 */
package ir.zendatia.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Ads in solitaire, by the ad-display mode that the game's server set. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void newProcess() {
        Play.newProcess();
    }

    /**
     * The interstitial counts as shown when the B4A log tag holds a line reading exactly Opened.
     */
    private static boolean interstitialShown() {
        return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("Opened"));
    }

    /** Solitaire, opened from main once the server has set the ad-display mode. */
    private static solitaire open(int addisplay, int opens) {
        // main starts first because its create loads settings.txt, which would overwrite values
        // set earlier.
        Play.startMain();
        main._addisplay = addisplay;
        main._countryiran = 0;
        main._totalopengame = opens;
        Play.open(solitaire.class);
        // Gives the posted consent and ad callbacks time to run before the checks.
        Play.idle(1000);
        return solitaire.mostCurrent;
    }

    @Test
    public void consentThenBannerAtBottomButtonsUpAndNoInterstitialOnEarlyOpens() throws Exception {
        solitaire game = open(1, 2);
        assertEquals("OBTAINED", game._ads._getconsentstatus());
        View banner = game._bannerad.getObject();
        // The banner's bottom edge sits at 100% of the height, and the exit, undo and new buttons
        // move up to 83% of the height.
        assertEquals(Common.PerYToCurrent(100, game.activityBA), banner.getTop() + banner.getHeight());
        int up = Common.PerYToCurrent(83, game.activityBA);
        assertEquals(up, game._btexit.getTop());
        assertEquals(up, game._btundo.getTop());
        assertEquals(up, game._btnew.getTop());
        assertFalse(interstitialShown());
    }

    @Test
    public void interstitialShownAfterMoreThanTwoOpens() {
        // With three opens the interstitial shows; the first test's two opens show none.
        open(1, 3);
        assertTrue(interstitialShown());
    }

    @Test
    public void noAdModeAddsNoAdView() {
        assertFalse(open(0, 1)._bannerad.IsInitialized());
    }
}
