/*
 * Plays the 21-card trick through its column buttons. _cardvalue holds the 21 cards in view order,
 * and view i sits in column i % 3. Picking the column that shows a remembered card three times
 * brings that card to index 10, the middle of the 21. Setup starts the trick from main and idles
 * so the first deal has shown.
 */
package ir.zendatia.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The 21-card trick, started from main as a player starts it. */
@RunWith(RobolectricTestRunner.class)
public class TrickTest {
    private trick01 trick;

    @Before
    public void dealFromMain() {
        Play.newProcess();
        Play.startFromMain(trick01.class);
        trick = trick01.mostCurrent;
        Play.idle(2000);
    }

    /** The column button of the column that shows the card: view i sits in column i % 3. */
    private void pickColumnOf(short card) {
        int at = 0;
        // The card must be one of the 21, or the index runs past the array. For example, a card at
        // index 4 picks column button 1, and a card at index 10 also picks 1, the middle column.
        while (trick01._cardvalue[at] != card)
            at++;
        trick._btcol[at % 3].getObject().performClick();
    }

    @Test
    public void threePicksOfTheRememberedCardsColumnRevealIt() throws Exception {
        short card = trick01._cardvalue[4];
        for (int round = 0; round < 3; round++) {
            pickColumnOf(card);
            // Each of the first two picks gets 2 s for the redeal. The third gets only 100 ms, so
            // New and Exit are still disabled when they are checked.
            Play.idle(round < 2 ? 2000 : 100);
        }
        assertEquals(card, trick01._cardvalue[10]);
        assertTrue(Play.played("button.wav"));
        assertFalse(trick._btnew.getObject().isEnabled());
        assertFalse(trick._btexit.getObject().isEnabled());
        // After 3 s more, the reveal is over and both buttons work again.
        Play.idle(3000);
        assertTrue(trick._btnew.getObject().isEnabled());
        assertTrue(trick._btexit.getObject().isEnabled());
    }

    @Test
    public void newAfterAPickStartsTheThreePicksAgain() throws Exception {
        pickColumnOf(trick01._cardvalue[0]);
        Play.idle(2000);
        // New after one pick starts the count of three picks from zero.
        trick._btnew.getObject().performClick();
        Play.idle(2000);
        short card = trick01._cardvalue[4];
        for (int round = 0; round < 3; round++) {
            // the column buttons stay off once the trick has ended
            assertTrue("ended after " + round + " picks", trick._btcol[0].getObject().isEnabled());
            pickColumnOf(card);
            Play.idle(2000);
        }
        assertEquals(card, trick01._cardvalue[10]);
    }

    @Test
    public void newDealsTwentyOneNewCardsAndExitCloses() {
        // The first deal is copied, because New refills the same array.
        short[] first = trick01._cardvalue.clone();
        trick._btnew.getObject().performClick();
        Play.idle(2000);
        assertFalse(Arrays.equals(first, trick01._cardvalue));
        // The set's size of 21 shows the new deal has no repeated card.
        assertEquals(21, new java.util.HashSet<>(Arrays.asList(box(trick01._cardvalue))).size());
        assertTrue(trick._btcol[0].getObject().isEnabled());
        trick._btexit.getObject().performClick();
        assertTrue(trick.isFinishing());
    }

    private static Short[] box(short[] values) {
        // The values are boxed so that Arrays.asList gives a list of 21 Shorts, not a one-element
        // list holding the short[].
        Short[] b = new Short[values.length];
        for (int i = 0; i < values.length; i++)
            b[i] = values[i];
        return b;
    }

    @Test
    public void backAsksNoKeepsTheTrickYesCloses() throws Exception {
        trick.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Play.answerNo();
        Play.idle(100);
        assertFalse(trick.isFinishing());
        // Pressing Back plays this sound along with asking, even when the answer is No.
        assertTrue(Play.played("leave.wav"));
        trick.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Play.answerYes();
        Play.idle(100);
        assertTrue(trick.isFinishing());
    }
}
