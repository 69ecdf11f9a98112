package testgen;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class BidManager {
    private ArrayList _bids = new ArrayList();
    
    private static BidManager _bidManager = new BidManager();
    
    private BidManager() {
        
    }
    
    public static BidManager getInstance() {
        return _bidManager;
    }
    
    /**
     * Bid values run 1 to 3n+1, e.g. n=5 gives 1 for the tile bid plus 2-16. The second batch
     * walks players in reverse so the player who got the lowest bid of the first batch gets the
     * highest of the second.
     */
    public void createNewBids(int noplayers) {
        // hand out bids sequentially, in player order from a random start
        int start = Utilities.dieRoll(noplayers) - 1;
        int playernum = 0;
        
        // bid range will always be 2-3n+1
        // first, add tile bid of 1
        Bid bid = new Bid(1);
        // The tile bid keeps NOPLAYER, so getUnownedBid returns it and clearBids never resets it.
        bid.use(); // start with tile bid used.
        _bids.add(bid);
        
        // next, add in n bids of 2-n+1
        for(int i = 0; i < noplayers; i++) {
            // With n=5 and start=3, bids 2..6 go to players 3,4,0,1,2.
            playernum = (i + start) % noplayers;
            bid = new Bid(i + 2);
            bid.setPlayer(playernum);
            _bids.add(bid);
        }
        
        // now add in n bids of n+2-2n+1
        for(int i = noplayers - 1; i >= 0; i--) {
            playernum = (i + start) % noplayers;
            // Bid values here run from n+2 up to 2n+1 as i falls, e.g. 7 up to 11 for n=5.
            bid = new Bid(2 * noplayers + 1 - i);
            bid.setPlayer(playernum);
            _bids.add(bid);
        }
        
        // pick a new start player and add in n bids of 2n+2-3n+1
        start = Utilities.dieRoll(noplayers) - 1;
        
        for(int i = 0; i < noplayers; i++) {
            playernum = (i + start) % noplayers;
            bid = new Bid(i + (noplayers * 2) + 2);
            bid.setPlayer(playernum);
            _bids.add(bid);
        }
    }
    
    public void addBid(String values) {
        _bids.add(new Bid(values));
    }
    
    /**
     * True for an empty list, e.g. after clear() and before loading.
     */
    public boolean isAllBidsUsed() {
        Iterator i = _bids.iterator();
        while(i.hasNext()) {
            Bid bid = (Bid)i.next();
            if(bid.isUsed() == false) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Returns the first match in list order; throws rather than returning null when every bid has
     * an owner.
     */
    public Bid getUnownedBid() {
        Iterator i = _bids.iterator();
        while(i.hasNext()) {
            Bid bid = (Bid)i.next();
            if(bid.getPlayer() == Bid.NOPLAYER) {
                return bid;
            }
        }
        
        throw new RuntimeException("There is no unowned bid!");
    }
    
    /**
     * Bid values are unique when made by createNewBids, so the first match is the only one.
     */
    public Bid getBid(int value) {
        Iterator i = _bids.iterator();
        while(i.hasNext()) {
            Bid bid = (Bid)i.next();
            if(bid.getValue() == value) {
                return bid;
            }
        }
        
        throw new RuntimeException("Illegal value " + value + " for getBid");
    }
    
    
    // player is 0-based; returns only unused bids
    public Bid[] getPlayerBids(int player) {
        ArrayList playerBids = new ArrayList();
        
        Iterator i = _bids.iterator();
        while(i.hasNext()) {
            Bid bid = (Bid)i.next();
            if(bid.getPlayer() == player && bid.isUsed() == false) {
                playerBids.add(bid);
            }
        }
        
        Bid[] bids = new Bid[playerBids.size()];
        playerBids.toArray(bids);
        return bids;
    }
    
    /**
     * Replaces the list rather than emptying it, so arrays earlier returned by getPlayerBids keep
     * their Bid objects.
     */
    public void clear() {
        _bids = new ArrayList();
    }
    
    /**
     * Marks owned bids unused again but leaves their owners; the unowned tile bid stays used.
     */
    public void clearBids() {
        Iterator i = _bids.iterator();
        while(i.hasNext()) {
            Bid bid = (Bid)i.next();
            if(bid.getPlayer() != Bid.NOPLAYER) {
                bid.clear();
            }
        }
            
    }
    
    
    /**
     * Write errors are printed and swallowed; the caller still closes the writer and has no way to
     * see a partial save.
     */
    public void save(FileWriter file) {
        Iterator i = _bids.iterator();
        try {
            
            while(i.hasNext()) {
                Bid bi = (Bid)i.next();
                file.write(bi.saveString() + "\n");
            }
        }
        catch(IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
    
    
}
