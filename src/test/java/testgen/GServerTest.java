/*
 * Checks that a game written by the GServer(true) constructor reads back as a local game: five
 * players, three decisions, one item up for bid, in the queueing state. orders.dat is deleted
 * first so the read cannot use a file left by an earlier run.
 */
package testgen;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class GServerTest {
    @Test
    public void earlierNewGameStartWritesAGameThatLoads() {
        new File("orders.dat").delete();
        new GServer(true);
        Game.getInstance().setLocalGame(true);
        Game.getInstance().readGameData();
        assertEquals(5, PlayerManager.getInstance().getPlayers().length);
        assertEquals(3, DecisionManager.getInstance().getDecisions().length);
        assertEquals(1, ItemManager.getInstance().numberOfBidItems());
        assertEquals(Game.QUEUEING, Game.getInstance().getState());
    }
}
