/*
 * Checks what MainDisplay shows for a queueing game: the turn and state text, the queueing panel,
 * the warlord image and five not-submitted players. It then loads an influencing game and checks
 * that reload on the same display updates the status text and swaps in the influencing panel.
 */
package UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import testgen.Game;
import testgen.TestData;

public class MainDisplayTest {
    @Test
    public void showsTheGameAndSwapsThePanelOnReload() throws Exception {
        TestData.load(Game.QUEUEING, 0, "BID 2 0 0");
        MainDisplay display = new MainDisplay("PLAYER0");
        assertEquals("Turn:0 Queuing", display._gameStatusTextField.getText());
        assertTrue(display._influencePanel instanceof QueuePanel);
        assertEquals(116, ((javax.swing.ImageIcon) display._warlordImageLabel.getIcon()).getIconWidth());
        assertEquals(5, display._notSubmittedList.getModel().getSize());

        TestData.load(Game.INFLUENCING, 0);
        display.reload();
        assertEquals("Turn:0 Influencing", display._gameStatusTextField.getText());
        assertTrue(display._influencePanel instanceof InfluencePanel);
    }
}
