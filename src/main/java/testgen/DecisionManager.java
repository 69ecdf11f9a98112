/*
 * Keeps the single shared list of current decisions. It fills the list with random decisions for a
 * new game, or rebuilds it from saved "DECISION type" lines. It calls each decision's vote tally
 * in list order and writes one line per decision to an open save writer. Loading appends, so
 * Game.loadData clears the list first.
 */
package testgen;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public class DecisionManager {
    ArrayList _decisions = new ArrayList();
    
    private static DecisionManager _dm = new DecisionManager();
    
    public static DecisionManager getInstance() {
        return _dm;
    }
    
    private DecisionManager() {
        
    }
    
    public void addDecision() {
        Decision d = Decision.getRandomDecision();
        _decisions.add(d);
    }
    
    public void createNewDecisions() {
        // The three rolls are independent, so the same type can appear more than once.
        for(int i = 0; i < 3; i++) {
            Decision d = Decision.getRandomDecision();
            _decisions.add(d);
        }
    }
    
    public void clear() {
        _decisions = new ArrayList();
    }
    
    public void callDecisions() {
        Iterator i = _decisions.iterator();
        while(i.hasNext()) {
            ((Decision)i.next()).callDecision();
        }
    }
    
    public void addDecision(String values) {
        StringTokenizer st = new StringTokenizer(values);
        st.nextToken(); // string "DECISION"
        int decType = Integer.parseInt(st.nextToken());
        // Rebuilds a decision from its type number alone, because saveString writes nothing else,
        // so a loaded decision starts with no votes or items; an unknown type number throws.
        _decisions.add(Decision.getSpecificDecision(decType));
    }
    
    public Decision getDecision(int index) {
    	return (Decision) _decisions.get(index);
    }
    
    public Decision[] getDecisions() {
        Decision[] d = new Decision[_decisions.size()];
        _decisions.toArray(d);
        
        return d;
    }
    
    public void removeDecision(Decision d) {
        _decisions.remove(d);
    }
    
    public void save(FileWriter file) {
        Iterator i = _decisions.iterator();
        try {
            
            while(i.hasNext()) {
                Decision d = (Decision)i.next();
                file.write(d.saveString() + "\n");
            }
        }
        catch(IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
    
    
}
