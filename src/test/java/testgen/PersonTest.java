/*
 * Loads a five-player influencing game through TestData and checks that a later attempt of 7 on C
 * fails, leaving its influencer at 0, and that clear() leaves HD uninfluenced with no info text.
 */
package testgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class PersonTest {
    PersonManager _pm = PersonManager.getInstance();

    @Test
    public void ownersCronyInfluenceDefendsControl() throws Exception {
        TestData.load(Game.INFLUENCING, 0);
        _pm.getPerson("CL").controlAttempt(3, 0);
        // 1 + 3 from the crony CL
        _pm.getPerson("C").controlAttempt(1, 0);
        // Resets the this-turn influence marks, so the next attempt is judged against the earlier
        // holds.
        _pm.clearInfluenceSetThisTurn();
        // 4 held, 3 from CL and 2 for a hold from an earlier turn defend against 7
        assertFalse(_pm.getPerson("C").controlAttempt(7, 1));
        assertEquals(0, _pm.getPerson("C").whoInfluences());
    }

    @Test
    public void clearedPersonIsInfluencedByNobody() throws Exception {
        TestData.load(Game.INFLUENCING, 0);
        Person hd = _pm.getPerson("HD");
        hd.controlAttempt(1, 0);
        hd.clear();
        assertEquals(Person.NOTINFLUENCED, hd.whoInfluences());
        assertEquals("", hd.getInfluenceInfo());
    }
}
