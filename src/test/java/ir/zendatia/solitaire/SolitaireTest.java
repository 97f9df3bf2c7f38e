/*
 * Plays Klondike through clicks on card images and buttons, then checks the model the activity
 * keeps. _lstcolumns holds card indexes per column, with the top card last; the tests use columns
 * 0-6 as the tableau, 7-10 as foundations, 11 as the waste and 12 as the stock. _cards holds each
 * card's Seq, suit, value, column and face-up flag, and _lstundo holds the moves. Most tests first
 * rebuild a known deck with table(), then lay out positions with place(). Cards are named by Seq
 * throughout, and index() turns a Seq into the card's index.
 */
package ir.zendatia.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Klondike, started from main as a player starts it. */
@RunWith(RobolectricTestRunner.class)
public class SolitaireTest {
    private solitaire game;

    @Before
    public void dealFromMain() {
        Play.newProcess();
        Play.startFromMain(solitaire.class);
        game = solitaire.mostCurrent;
    }

    /** Once the deal is over, the whole deck goes face down to the stock (column 12), by Seq. */
    private void table() {
        // Lets the deal's timed moves finish before the columns are rewritten underneath them.
        Play.idle(3000);
        for (List l : game._lstcolumns)
            l.Clear();
        // Clears the undo list so the undo tests see only their own moves.
        game._lstundo.Clear();
        for (int i = 0; i < 52; i++) {
            main._cardparms c = game._cards[i];
            // The cards' Seq, suit and value are rewritten so that Seq fixes the card. For
            // example, i = 13 gives Seq 14, suit 2, value 1, and i = 51 gives Seq 52, suit 4,
            // value 13.
            c.Seq = (short) (i + 1);
            c.Naipe = (short) (i / 13 + 1);
            c.Value = (short) (i % 13 + 1);
            // The cards go on in Seq order, so Seq 52 ends on top of the stock.
            place(12, -(i + 1));
        }
    }

    /** Puts the cards (by Seq; negative: face down) on the column, in order. */
    private void place(int col, int... seqs) {
        for (int seq : seqs) {
            int idx = index(Math.abs(seq));
            // The (Object) cast picks List.remove(Object), which removes the index by value rather
            // than by position. After table() has cleared the columns, this removal finds nothing.
            game._lstcolumns[game._cards[idx].Col].getObject().remove((Object) (short) idx);
            game._cards[idx].Col = (short) col;
            game._cards[idx].Turned = seq > 0;
            game._lstcolumns[col].Add((short) idx);
        }
    }

    private int index(int seq) {
        for (int i = 0; i < 52; i++) {
            if (game._cards[i].Seq == seq)
                return i;
        }
        // Every Seq from 1 to 52 belongs to one card, so this is reached only for a Seq outside
        // that range.
        throw new AssertionError();
    }

    /** A click on the card, as a player makes it after the last move has played. */
    private void click(int seq) {
        // Waiting before and after the click lets the last move's animation end and this move's
        // play out.
        Play.idle(1000);
        game._imgcards[index(seq)].getObject().performClick();
        Play.idle(1000);
    }

    private int column(int seq) {
        return game._cards[index(seq)].Col;
    }

    private boolean faceUp(int seq) {
        return game._cards[index(seq)].Turned;
    }

    private int top(int col) {
        List l = game._lstcolumns[col];
        // Expects a column that is not empty.
        return game._cards[(int) BA.ObjectToNumber(l.Get(l.getSize() - 1))].Seq;
    }

    @Test
    public void dealLeavesOneToSevenCardsTopsFaceUpAnd24InStockThenTakesClicks() {
        for (int c = 0; c < 7; c++)
            assertEquals(c + 1, game._lstcolumns[c].getSize());
        assertEquals(24, game._lstcolumns[12].getSize());
        Play.idle(3000);
        int dealt = 0;
        // The count covers foundations 7-10 too, because auto-play can move dealt cards there. The
        // 28 dealt cards must all still be found.
        for (int c = 0; c < 11; c++) {
            // auto-play may have sent a top card up (a lone ace empties its column); the card under
            // it was turned then
            List l = game._lstcolumns[c];
            dealt += l.getSize();
            if (c < 7 && l.getSize() > 0)
                assertTrue(game._cards[(int) BA.ObjectToNumber(l.Get(l.getSize() - 1))].Turned);
        }
        assertEquals(28, dealt);
        assertTrue(solitaire._isinitialized);
        List stock = game._lstcolumns[12];
        // A click on any stock card, here the first in the list, draws one card.
        click(game._cards[(int) BA.ObjectToNumber(stock.Get(0))].Seq);
        assertEquals(23, stock.getSize());
    }

    @Test
    public void drawTurnsTheStockTopOntoTheWasteAndUndoPutsItBack() {
        table();
        // Card 5 lies face down in the stock, and clicking it draws the stock's top card, 52.
        click(5);
        assertEquals(11, column(52));
        assertTrue(faceUp(52));
        assertEquals(51, top(12));
        game._btundo.getObject().performClick();
        Play.idle(1000);
        assertEquals(52, top(12));
        assertFalse(faceUp(52));
        assertEquals(0, game._lstcolumns[11].getSize());
    }

    @Test
    public void wasteCardGoesToItsFoundationAndAutoPlaySendsTheSafeNextOneUp() {
        table();
        // Seq 1, 14, 27 and 40 are the aces of suits 1-4, one per foundation. The waste gets 3 and
        // then 2, so 2 is on top.
        place(7, 1);
        place(8, 14);
        place(9, 27);
        place(10, 40);
        place(11, 3, 2);
        // The 2 goes up to suit 1's foundation, which exposes the 3 and lets auto-play send it up
        // as well, emptying the waste.
        click(2);
        assertEquals(7, column(2));
        // 3 is at most two above the lowest foundation (1): safe to send up
        assertEquals(3, top(7));
        assertEquals(0, game._lstcolumns[11].getSize());
    }

    @Test
    public void runMovesWholeOntoAFittingColumnTheExposedCardTurnsAndUndoReversesBoth() {
        table();
        // column 0: a face-down 7, a 7 of the other colour family and a 6; column 1: an 8
        place(0, -20, 7, 19);
        place(1, 21);
        // Clicking the run's top card, 6, moves the whole face-up run from the 7 down onto the 8.
        click(19);
        assertEquals(1, column(7));
        assertEquals(19, top(1));
        assertTrue(faceUp(20));
        // One undo both turns 20 face down again and returns the run, leaving the undo list empty.
        game._btundo.getObject().performClick();
        Play.idle(1000);
        assertFalse(faceUp(20));
        assertEquals(19, top(0));
        assertEquals(0, column(7));
        assertEquals(21, top(1));
        assertEquals(0, game._lstundo.getSize());
    }

    @Test
    public void cardThatFitsNowhereStaysAndUndoWithoutMovesSaysSo() {
        table();
        // Seq 5 is suit 1's 5 and Seq 17 is suit 2's 4. With the foundations empty, the 5 has
        // nowhere to go.
        place(0, 5);
        place(1, 17);
        click(5);
        assertEquals(0, column(5));
        game._btundo.getObject().performClick();
        // The toast is read right after the click, without idling the looper.
        assertEquals("\u062d\u0631\u06a9\u062a\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clickOnEmptyStockSendsTheWasteBackFaceDownAndDrawsOne() {
        table();
        // Laying all 52 cards face up on the waste from 52 down to 1 takes every card out of the
        // stock, leaving 1 on top of the waste.
        for (int seq = 52; seq >= 1; seq--)
            place(11, seq);
        Play.idle(1000);
        // A click on the empty stock's image turns the waste back into the stock face down and
        // draws its top card, 52. The recycle and the draw are two undo entries.
        game._imgnone.getObject().performClick();
        Play.idle(1000);
        assertEquals(1, game._lstcolumns[11].getSize());
        assertEquals(52, top(11));
        assertTrue(faceUp(52));
        assertEquals(51, game._lstcolumns[12].getSize());
        assertFalse(faceUp(51));
        assertEquals(2, game._lstundo.getSize());
    }

    @Test
    public void newAsksWhileAGameRunsNoKeepsItYesDealsAgain() {
        table();
        // The answer is queued before the click, and it clicks the dialog's button once the dialog
        // shows.
        Play.answerNo();
        game._btnew.getObject().performClick();
        Play.idle(100);
        // No leaves the rebuilt table as it was, with all 52 cards still in the stock.
        assertEquals(52, game._lstcolumns[12].getSize());
        Play.answerYes();
        game._btnew.getObject().performClick();
        Play.idle(100);
        for (int c = 0; c < 7; c++)
            assertEquals(c + 1, game._lstcolumns[c].getSize());
        assertEquals(24, game._lstcolumns[12].getSize());
    }

    @Test
    public void exitAsksWhileAGameRunsNoKeepsItYesCloses() {
        Play.idle(3000);
        Play.answerNo();
        game._btexit.getObject().performClick();
        assertFalse(game.isFinishing());
        Play.answerYes();
        game._btexit.getObject().performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void backAsksNoKeepsTheGameYesCloses() {
        Play.idle(3000);
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Play.answerNo();
        Play.idle(100);
        assertFalse(game.isFinishing());
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Play.answerYes();
        Play.idle(100);
        assertTrue(game.isFinishing());
    }

    @Test
    public void kingsOnAllFoundationsStartTheFireworksAndNewRestoresTheTable() throws Exception {
        table();
        for (int f = 0; f < 4; f++)
            for (int v = 1; v <= (f < 3 ? 13 : 12); v++)
                place(7 + f, f * 13 + v);
        place(11, 52);
        Play.answerYes(); // a view without hardware acceleration is told so first
        // Sending suit 4's king up completes all four foundations.
        click(52);
        Play.idle(3000);
        assertTrue(solitaire._fireisactive);
        assertEquals(1 + 8, game._gv.getBitmapsData().getSize());
        assertTrue(Play.played("launch.wav"));
        assertTrue(Play.played("burst.wav"));
        // The fireworks darken the background, and New turns it green again and takes the
        // fireworks view off the screen.
        assertEquals(Color.rgb(24, 24, 24), ((ColorDrawable) game._activity.getObject().getBackground()).getColor());
        game._btnew.getObject().performClick();
        Play.idle(100);
        assertFalse(solitaire._fireisactive);
        assertEquals(Color.rgb(0, 100, 0), ((ColorDrawable) game._activity.getObject().getBackground()).getColor());
        assertEquals(null, game._gv.getObject().getParent());
    }
}
