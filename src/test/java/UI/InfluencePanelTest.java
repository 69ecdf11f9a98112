/*
 * Drives PLAYER2's influencing panel through MainDisplay and checks the order strings it sends and
 * the buttons it disables. Each test starts from a freshly loaded turn-0 influencing game and a
 * new display.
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

public class InfluencePanelTest {
    MainDisplay _display;
    InfluencePanel _panel;

    @Before
    public void influencingTurn() throws Exception {
        load();
        _display = new MainDisplay("PLAYER2");
        _panel = (InfluencePanel) _display._influencePanel;
    }

    /**
     * Also called in the middle of a test to stand for the game the server saves after settling a
     * trade.
     */
    static void load() throws Exception {
        // PLAYER2 holds gold (type 0) and a generic threat (type 1); PLAYER3 holds a clan bribe
        TestData.load(Game.INFLUENCING, 0, "ITEM 2 0", "ITEM 2 1", "ITEM 3 11");
    }

    @Test
    public void influenceSendsThePersonAndTheChosenItems() throws Exception {
        _panel._peopleList.setSelectedIndex(6); // HD
        // Indices 0 and 1 pick both of PLAYER2's items, G and GT, so the order lists the person
        // and then both short names.
        _panel._playerItemList.setSelectedIndices(new int[] {0, 1});
        _panel._influenceButton.doClick();
        assertEquals(List.of("ORDER 2 1 HD G GT"), TestData.input());
        assertFalse(_panel._influenceButton.isEnabled());
        assertFalse(_panel._passButton.isEnabled());
    }

    @Test
    public void influenceWithNoPersonSendsNothing() throws Exception {
        _panel._playerItemList.setSelectedIndex(0);
        _panel._influenceButton.doClick();
        assertTrue(TestData.input().isEmpty());
        assertTrue(_panel._influenceButton.isEnabled());
    }

    void trade() {
        // Index 2 of the partner list is PLAYER3, because PLAYER2 is left out of that list. Own
        // index 1 is GT, and PLAYER3's only item, HB, is at index 0.
        _panel._otherPlayerList.setSelectedIndex(2); // PLAYER3
        _panel._playerItemList.setSelectedIndex(1);
        _panel._otherItemList.setSelectedIndex(0);
        _panel._tradeButton.doClick();
    }

    @Test
    public void tradeSendsBothItems() throws Exception {
        trade();
        assertEquals(List.of("ORDER 2 7 3 GT HB"), TestData.input());
    }

    @Test
    public void aTradeSettledByTheServerDoesNotBlockTheNextAfterReload() throws Exception {
        trade();
        load(); // the server settled the trade and saved the game without it
        // After reload, the display's current panel is read again so the second trade goes through
        // the panel now in place.
        _display.reload();
        _panel = (InfluencePanel) _display._influencePanel;
        trade();
        assertEquals(List.of("ORDER 2 7 3 GT HB"), TestData.input());
    }

    @Test
    public void tradeWithNoItemOfTheirsSendsNothing() throws Exception {
        // PLAYER3 and GT are chosen but none of PLAYER3's items, so the third check stops the
        // trade.
        _panel._otherPlayerList.setSelectedIndex(2);
        _panel._playerItemList.setSelectedIndex(1);
        _panel._tradeButton.doClick();
        assertTrue(TestData.input().isEmpty());
    }
}
