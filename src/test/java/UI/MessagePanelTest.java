/*
 * Tests MessagePanel for player 0 on a queueing game holding three messages: 3 and 4 are game
 * messages and 5 is a message from PLAYER1. Posting sends and shows the text, blank text is not
 * sent, and clearing sends the numbers of the game messages only.
 */
package UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import testgen.Game;
import testgen.TestData;

public class MessagePanelTest {
    MessagePanel _panel;

    @Before
    public void messages() throws Exception {
        TestData.load(Game.QUEUEING, 0, "BID 2 0 0", "MSG 3 -2 0 Start queueing turn",
                      "MSG 4 -2 0 Start bidding turn", "MSG 5 1 0 hello");
        _panel = new MessagePanel(0);
    }

    @Test
    public void postSendsAndShowsTheMessage() throws Exception {
        _panel._addMessageTextArea.setText("meet me\nat court");
        _panel._postMessage.doClick();
        // The newline typed between the two lines is sent and shown as a space.
        assertEquals(List.of("ORDER 0 4 meet me at court"), TestData.input());
        assertTrue(_panel._playerMessageTextArea.getText().contains("PLAYER0: meet me at court"));
    }

    @Test
    public void postWithAnEmptyTextSendsNothing() throws Exception {
        // Text made only of whitespace counts as empty.
        _panel._addMessageTextArea.setText("  ");
        _panel._postMessage.doClick();
        assertTrue(TestData.input().isEmpty());
    }

    @Test
    public void clearSendsTheNumbersOfTheGameMessages() throws Exception {
        _panel._clearGameMessage.doClick();
        // Message 5 from PLAYER1 is not in the clear order and stays in the player message area.
        assertEquals(List.of("ORDER 0 5 3 4"), TestData.input());
        assertEquals("", _panel._gameMessageTextArea.getText());
        assertEquals("PLAYER1: hello \n", _panel._playerMessageTextArea.getText());
    }
}
