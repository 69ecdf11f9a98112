/*
 * Checks that the casting panel built by MainDisplay sends a cast order and then disables its Cast
 * Vote button. The setup loads a turn-0 casting game and calls controlAttempt(3, 0) on C, so C is
 * the entry PLAYER0 selects at index 0. PLAYER1, with no voters, sends its empty cast as soon as
 * its panel is built, before any click.
 */
package UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import testgen.Game;
import testgen.PersonManager;
import testgen.TestData;

public class CastPanelTest {
    @Before
    public void castingTurn() throws Exception {
        TestData.load(Game.CASTING, 0);
        PersonManager.getInstance().getPerson("C").controlAttempt(3, 0);
    }

    @Test
    public void castVoteSendsTheVoterAndTheBoxes() throws Exception {
        CastPanel panel = (CastPanel) new MainDisplay("PLAYER0")._influencePanel;
        panel._influencerList.setSelectedIndex(0);
        panel._vote1CheckBox.setSelected(true);
        panel._castVoteButton.doClick();
        assertEquals(List.of("ORDER 0 3 C 1 0 0"), TestData.input());
        assertFalse(panel._castVoteButton.isEnabled());
    }

    @Test
    public void aPlayerWithNoVotersSendsAnEmptyCast() throws Exception {
        CastPanel panel = (CastPanel) new MainDisplay("PLAYER1")._influencePanel;
        assertEquals(List.of("ORDER 1 3"), TestData.input());
        assertFalse(panel._castVoteButton.isEnabled());
    }
}
