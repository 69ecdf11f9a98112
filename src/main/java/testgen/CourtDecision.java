/*
 * A Decision fixed to the COURT type, with influence weights hard-coded for each person code (A 3,
 * C 5, W 3, T 1, any other code 0), which saves as "DECISION 2".
 */
package testgen;

class CourtDecision extends Decision {
    CourtDecision() {
        super(COURT);
    }

    // A C W T
    // 3/5/3/1
    public int influence(String who) {
        if(who.equals("A")) {
            return 3;
        }
        else if(who.equals("C")) {
            return 5;
        }
        else if(who.equals("W")) {
            return 3;
        }
        else if(who.equals("T")) {
            return 1;
        }
        else {
            return 0;
        }
    }
    
    public String toString() {
        return "Court     A/C/W/T - 3/3/5/1";
    }
    public String saveString() {
        return "DECISION 2";
    }
}
