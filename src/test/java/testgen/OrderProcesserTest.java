/*
 * Plays whole rounds of text orders through OrderProcesser in server mode and checks the resulting
 * state, items, trades, scores and saved data. Before each test, the shared Utilities.r is
 * replaced by a Random whose nextInt(bound) returns bound - 1, so every roll is its highest and
 * the results are fixed. Each test loads its own game with TestData.load and sends orders through
 * play in the order given. That order matters: one player's order within a round can change what a
 * later order finds.
 */
package testgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;

/**
 * Rounds of orders played as the turn server plays them, through processTextOrder.
 */
public class OrderProcesserTest {
    OrderProcesser _op = OrderProcesser.getInstance();
    Game _game = Game.getInstance();

    @Before
    public void server() {
        _game.setServer();
        // every die rolls its highest: three new items a queueing turn, no chance bidding turn
        Utilities.r = new Random() {
            public int nextInt(int bound) {
                return bound - 1;
            }
        };
    }

    /**
     * Sends the orders in argument order, one processTextOrder call each.
     */
    void play(String... orders) {
        for (String order : orders) {
            _op.processTextOrder(order);
        }
    }

    @Test
    public void highestBidTakesTheBidItemsAndANewQueueingTurnStarts() throws Exception {
        // only PLAYER0 and PLAYER1 hold unused bids; gold is up for bid
        TestData.load(Game.QUEUEING, 0, "BID 1 2 -1", "BID 7 0 0", "BID 8 0 1", "ITEM -1 0");
        // PLAYER0's bid alone moves the game to bidding, before PLAYER1 has ordered.
        play("ORDER 0 0 7");
        assertEquals(Game.BIDDING, _game.getState());
        play("ORDER 1 0 8");
        // Bid 8 beats bid 7, so PLAYER1 takes gold and bid 8 is used up. Bid 7 goes back to
        // PLAYER0, who still holds one bid.
        assertEquals("G", ItemManager.getInstance().getPlayerItems(1)[0].getShortName());
        assertTrue(BidManager.getInstance().getBid(8).isUsed());
        assertEquals(1, BidManager.getInstance().getPlayerBids(0).length);
        assertEquals(Game.QUEUEING, _game.getState());
        assertEquals(3, ItemManager.getInstance().numberOfBidItems());
        // the last unused bid ends the bidding and starts the influencing
        play("ORDER 0 0 7");
        // PLAYER0 bids 7 alone and takes all three new items.
        assertEquals(3, ItemManager.getInstance().getPlayerItems(0).length);
        assertEquals(Game.INFLUENCING, _game.getState());
    }

    @Test
    public void queueingWithEightItemsWaitingAndEveryonePassingStartsBidding() throws Exception {
        // Each of the five players holds one bid, and eight items wait for bid.
        TestData.load(Game.QUEUEING, 0, "BID 2 0 0", "BID 3 0 1", "BID 4 0 2", "BID 5 0 3",
                      "BID 6 0 4", "ITEM -1 0", "ITEM -1 0", "ITEM -1 0", "ITEM -1 0",
                      "ITEM -1 0", "ITEM -1 0", "ITEM -1 0", "ITEM -1 0");
        play("ORDER 0 0 0", "ORDER 1 0 0", "ORDER 2 0 0", "ORDER 3 0 0", "ORDER 4 0 0");
        assertEquals(ItemManager.MAXBIDITEMS + 1, ItemManager.getInstance().numberOfBidItems());
        assertEquals(Game.BIDDING, _game.getState());
    }

    @Test
    public void everyonePassingWhileBiddingStartsTheNextQueueingTurn() throws Exception {
        TestData.load(Game.BIDDING, 0, "BID 2 0 0", "ITEM -1 0");
        play("ORDER 0 0 0", "ORDER 1 0 0", "ORDER 2 0 0", "ORDER 3 0 0", "ORDER 4 0 0");
        assertEquals(Game.QUEUEING, _game.getState());
        assertEquals(3, ItemManager.getInstance().numberOfBidItems());
        // Starting the new queueing turn clears PLAYER0's submitted flag.
        assertFalse(_game.hasSubmitted(0));
    }

    @Test
    public void influenceTakesControlAndUsesTheItemsThenAllPassingMovesToCasting() throws Exception {
        TestData.load(Game.INFLUENCING, 0, "ITEM 0 0", "ITEM 0 11");
        // Only the first round holds an influence: PLAYER0 spends G and HB on HD while the other
        // four pass.
        play("ORDER 0 1 HD G HB", "ORDER 1 1", "ORDER 2 1", "ORDER 3 1", "ORDER 4 1");
        Person hd = PersonManager.getInstance().getPerson("HD");
        assertEquals(0, hd.whoInfluences());
        assertEquals("PLAYER0 [2]", hd.getInfluenceInfo());
        assertEquals(0, ItemManager.getInstance().getPlayerItems(0).length);
        // The game stays in influencing after a round in which someone influenced; the next round,
        // all passes, moves it to casting.
        assertEquals(Game.INFLUENCING, _game.getState());
        play("ORDER 0 1", "ORDER 1 1", "ORDER 2 1", "ORDER 3 1", "ORDER 4 1");
        assertEquals(Game.CASTING, _game.getState());
    }

    @Test
    public void tradeOfAnItemSpentThisRoundFailsAndTheTurnGoesOn() throws Exception {
        TestData.load(Game.INFLUENCING, 0, "ITEM 0 0", "ITEM 1 1");
        // Both players offer matching trades, but PLAYER0 then spends G on HD in the same round,
        // so PLAYER0 no longer holds G when the trade is settled.
        play("ORDER 0 7 1 G GT", "ORDER 1 7 0 GT G", "ORDER 0 1 HD G",
             "ORDER 1 1", "ORDER 2 1", "ORDER 3 1", "ORDER 4 1");
        assertTrue(TestData.gameMessages().contains("trade fails, player has no Gold +"));
        // The failed trade leaves PLAYER1's GT in place and keeps no trade.
        assertEquals("GT", ItemManager.getInstance().getPlayerItems(1)[0].getShortName());
        assertEquals(0, TradeManager.getInstance().getTrades().length);
        assertEquals(Game.INFLUENCING, _game.getState());
    }

    @Test
    public void matchingTradesSwapTheItems() throws Exception {
        TestData.load(Game.INFLUENCING, 0, "ITEM 0 0", "ITEM 1 1");
        // The same matching offers followed by five passes swap G and GT.
        play("ORDER 0 7 1 G GT", "ORDER 1 7 0 GT G",
             "ORDER 0 1", "ORDER 1 1", "ORDER 2 1", "ORDER 3 1", "ORDER 4 1");
        assertEquals("GT", ItemManager.getInstance().getPlayerItems(0)[0].getShortName());
        assertEquals("G", ItemManager.getInstance().getPlayerItems(1)[0].getShortName());
    }

    @Test
    public void castsScoreTheDecisionsAndTheNextTurnStarts() throws Exception {
        TestData.load(Game.CASTING, 0, "BID 5 2 0");
        PersonManager.getInstance().getPerson("HD").controlAttempt(1, 0);
        play("ORDER 0 3 HD 1 0 0", "ORDER 1 3", "ORDER 2 3", "ORDER 3 3", "ORDER 4 3");
        // yes on the first decision wins it with 3 + 1 yes voter; no on the others wins each with
        // 3 + 1 no voter, the players who cast nothing counted on neither side
        assertEquals(12, PlayerManager.getInstance().getPlayer(0).getScore());
        assertEquals(0, PlayerManager.getInstance().getPlayer(1).getScore());
        // Casting clears HD's controller and starts turn 1 in queueing.
        assertEquals(-1, PersonManager.getInstance().getPerson("HD").whoInfluences());
        assertEquals(1, _game.getTurn());
        assertEquals(Game.QUEUEING, _game.getState());
    }

    @Test
    public void decisionOfAThreePlayerGameCountsOnlyItsPlayers() throws Exception {
        TestData.load(Game.CASTING, 0);
        // Replaces the five players with three, so the decision has only three players to count.
        PlayerManager.getInstance().clear();
        PlayerManager.getInstance().createNewPlayers(3);
        Decision decision = Decision.getSpecificDecision(0);
        PersonManager.getInstance().getPerson("HD").controlAttempt(1, 0);
        decision.vote(0, "HD", false);
        decision.callDecision();
        assertTrue(TestData.gameMessages().contains("0 total players voted YES, 1 voted NO"));
        // Winning the one decision on NO gives PLAYER0 4, the same amount each decision added in
        // the previous test.
        assertEquals(4, PlayerManager.getInstance().getPlayer(0).getScore());
    }

    @Test
    public void lastCastingTurnNamesTheWinnerAndEndsTheOrders() throws Exception {
        // Loads turn 5, which is the last casting turn.
        TestData.load(Game.CASTING, 5);
        PlayerManager.getInstance().getPlayer(2).addToScore(7);
        play("ORDER 0 3", "ORDER 1 3", "ORDER 2 3", "ORDER 3 3", "ORDER 4 3");
        assertTrue(TestData.gameMessages().contains("won with 7 victory points by PLAYER2"));
        // Once the winner is named, every player counts as submitted and the turn stays at 5,
        // unlike the turn-0 cast, which moved on to turn 1.
        assertTrue(_game.allSubmitted());
        assertEquals(5, _game.getTurn());
        assertTrue(Files.readString(Path.of("data.dat")).startsWith("GAME 3 5 1 1 1 1 1"));
    }
}
