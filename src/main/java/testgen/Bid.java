/*
 * Represents one bid token with a numeric value, a used flag and an owning player, and turns it
 * into a text line that the string constructor parses back.
 */
package testgen;

import java.util.StringTokenizer;

public class Bid {
    public final static int NOTUSED = 0;
    public final static int USED = 2;
    public final static int NOPLAYER = -1;
    int _value = -1;
    int _used = NOTUSED;
    int _player = NOPLAYER;
    
    // used when loading from save file data
    public Bid(String values) {
        // Reads the tokens in saveString's order, so "BID 7 2 3" yields value 7, used, player 3; a
        // missing or non-numeric token throws.
        StringTokenizer st = new StringTokenizer(values);
        st.nextToken(); // string "BID"
        _value = Integer.parseInt(st.nextToken());
        _used = Integer.parseInt(st.nextToken());
        _player = Integer.parseInt(st.nextToken());
    }
    
    public Bid(int value) {
        _value = value;
    }
    
    public int getValue() {
        return _value;
    }
    
    public void use() {
        _used = USED;
    }
    
    public boolean isUsed() {
        return _used == USED;
    }
    
    public void setPlayer(int player) {
        _player = player;
    }
    
    public int getPlayer() {
        return _player;
    }
    
    /**
     * Resets only the used flag; the value and the owner stay as they are.
     */
    public void clear() {
        _used = NOTUSED;
    }
    
    public String toString() {
        return String.valueOf(_value);
    }
    
    public String saveString() {
        return "BID " + _value + 
                " " +
                _used +
                " " +
                _player;
    }
}
