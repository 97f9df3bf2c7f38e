package ir.zendatia.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolitaireTest {
    @Before
    public void newProcess() {
        Play.newProcess();
    }

    private static solitaire game() {
        return solitaire.mostCurrent;
    }

    @Test
    public void dealLeavesOneToSevenCardsTopsFaceUpAnd24InStock() {
        Play.startFromMain(solitaire.class);
        for (int c = 0; c < 7; c++)
            assertEquals(c + 1, game()._lstcolumns[c].getSize());
        assertEquals(24, game()._lstcolumns[12].getSize());
        Play.idle(3000);
        for (int c = 0; c < 7; c++) {
            // auto-play may have sent a top card up; the card under it was turned
            int top = (int) anywheresoftware.b4a.BA.ObjectToNumber(game()._lstcolumns[c].Get(game()._lstcolumns[c].getSize() - 1));
            assertTrue(game()._cards[top].Turned);
        }
        assertTrue(solitaire._isinitialized);
        System.out.print(Play.screen(game()));
    }
}
