/*
 * Checks that init(true) writes data.dat and orders.dat, and that reading them back as a local
 * game gives the starting setup. That setup is five players holding 15 bids between them, an
 * unowned bid of value 1, 22 people, three decisions, one item up for bid, and turn 0 in the
 * queueing state. Both files are deleted first, so the existence checks pass only if this init
 * writes them.
 */
package testgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class GameTest {
    @Test
    public void newGameIsSavedAndReadBack() {
        new File("data.dat").delete();
        new File("orders.dat").delete();
        Game.getInstance().init(true);
        assertTrue(new File("data.dat").exists());
        assertTrue(new File("orders.dat").exists());

        Game.getInstance().setLocalGame(true);
        Game.getInstance().readGameData();
        assertEquals(5, PlayerManager.getInstance().getPlayers().length);
        int bids = 0;
        // Sums the bids of player numbers 0 to 4, the five players just counted.
        for (int i = 0; i < 5; i++) {
            bids += BidManager.getInstance().getPlayerBids(i).length;
        }
        assertEquals(15, bids);
        // the player with the lowest bid of the first batch holds the highest of the second
        assertEquals(BidManager.getInstance().getBid(2).getPlayer(),
                     BidManager.getInstance().getBid(11).getPlayer());
        assertEquals(1, BidManager.getInstance().getUnownedBid().getValue());
        assertEquals(22, PersonManager.getInstance().getPeople().length);
        assertEquals(3, DecisionManager.getInstance().getDecisions().length);
        assertEquals(1, ItemManager.getInstance().numberOfBidItems());
        assertEquals("Queuing", Game.getInstance().getStateText());
        assertEquals(0, Game.getInstance().getTurn());
    }
}
