/*
 * Drives PLAYER1's queueing panel through MainDisplay, checking the order string each button sends
 * and which buttons stay enabled afterwards.
 */
package UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import testgen.Game;
import testgen.TestData;

public class QueuePanelTest {
    QueuePanel _panel;

    @Before
    public void queueingTurn() throws Exception {
        // PLAYER1 holds bids 4 and 9 and a monkey (EB, type 12); gold (type 0) is up for bid
        TestData.load(Game.QUEUEING, 0, "BID 4 0 1", "BID 9 0 1", "BID 5 0 2",
                      "ITEM 1 12", "ITEM -1 0");
        _panel = (QueuePanel) new MainDisplay("PLAYER1")._influencePanel;
    }

    @Test
    public void bidSendsTheChosenBidAndDisablesBidAndPass() throws Exception {
        // Bid 5 belongs to PLAYER2, so only bids 4 and 9 are listed, and index 1 selects 9.
        assertEquals(2, _panel._bidList.getModel().getSize());
        _panel._bidList.setSelectedIndex(1);
        _panel._bidButton.doClick();
        assertEquals(List.of("ORDER 1 0 9"), TestData.input());
        assertFalse(_panel._bidButton.isEnabled());
        assertFalse(_panel._passButton.isEnabled());
    }

    @Test
    public void bidWithNoBidChosenSendsNothing() throws Exception {
        _panel._bidButton.doClick();
        assertTrue(TestData.input().isEmpty());
        assertTrue(_panel._bidButton.isEnabled());
    }

    @Test
    public void passSendsAZeroBid() throws Exception {
        _panel._passButton.doClick();
        assertEquals(List.of("ORDER 1 0 0"), TestData.input());
        // Passing submits the player, so Pass turns off.
        assertFalse(_panel._passButton.isEnabled());
    }

    @Test
    public void monkeyStealsTheChosenBidItemWithoutSubmitting() throws Exception {
        assertTrue(_panel._monkeyButton.isEnabled());
        // Gold is the only item up for bid, so index 0 picks it, the order carries G and the
        // refreshed list is empty.
        _panel._bidItemList.setSelectedIndex(0);
        _panel._monkeyButton.doClick();
        assertEquals(List.of("ORDER 1 6 G"), TestData.input());
        assertEquals(0, _panel._bidItemList.getModel().getSize());
        assertFalse(_panel._monkeyButton.isEnabled());
        assertTrue(_panel._bidButton.isEnabled());
    }
}
