/*
 * Command-line entry that either creates a fresh game and writes it to data.dat, or opens data.dat
 * for reading, using the shared manager singletons. Any argument selects a new game, and no
 * arguments selects loading. The new-game path writes players, bids, people, decisions and items
 * in that order through one writer. Every exception is printed rather than rethrown.
 */
package testgen;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

public class GServer {
    PlayerManager _pm = PlayerManager.getInstance();
    BidManager _bm = BidManager.getInstance();
    PersonManager _perm = PersonManager.getInstance();
    DecisionManager _dm = DecisionManager.getInstance();
    ItemManager _im = ItemManager.getInstance();
    public GServer(boolean newGame) {
        try{
            if(newGame) {
                _pm.createNewPlayers(Game.NOPLAYERS);
                _bm.createNewBids(Game.NOPLAYERS);
                _perm.createNewPeople();
                _dm.addDecision();
                _dm.addDecision();
                _dm.addDecision();
                _im.addItem();
                
                FileWriter fw = new FileWriter("data.dat");
                _pm.save(fw);
                _bm.save(fw);
                _perm.save(fw);
                _dm.save(fw);
                _im.save(fw);
                fw.close();
            }
            else {
                FileReader fr = new FileReader("data.dat");
                try {
                    loadData(fr);
                } finally {
                    // Closing in finally releases the file even when loadData throws.
                    fr.close();
                }
            }

        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    
    
    
    private void loadData(FileReader fr)
        throws IOException
    {
        BufferedReader br = new BufferedReader(fr);
        String ibuf = null;
        String dataType = null;
        
        // Each line's first token is read as its record type; a blank line has no token, so
        // nextToken throws NoSuchElementException.
        while((ibuf = br.readLine()) != null) {
            StringTokenizer st = new StringTokenizer(ibuf);
            dataType = st.nextToken();
            if(dataType.equals("PERSON")) {
                
            }
        }

    }
    
    public static void main(String[] args) {
        if(args.length == 0) {
            new GServer(false);
        }
        else {
            new GServer(true);
        }
    }
}
