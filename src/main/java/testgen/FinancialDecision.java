/*
 * A Decision fixed to the FINANCIAL type, with influence weights hard-coded for each person code
 * (A 3, C 3, W 1, T 5, any other code 0), which saves as "DECISION 3".
 */
package testgen;

class FinancialDecision extends Decision {
    FinancialDecision() {
        super(FINANCIAL);
    }

    // A C W T
    // 3/3/1/5
    public int influence(String who) {
        if(who.equals("A")) {
            return 3;
        }
        else if(who.equals("C")) {
            return 3;
        }
        else if(who.equals("W")) {
            return 1;
        }
        else if(who.equals("T")) {
            return 5;
        }
        else {
            return 0;
        }
    }
    
    public String toString() {
        return "Financial A/C/W/T - 3/3/1/5";
    }
    public String saveString() {
        return "DECISION 3";
    }
}
