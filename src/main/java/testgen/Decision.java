package testgen;

import java.util.ArrayList;
import java.util.Iterator;

public class Decision {
    private int _type = -1;
    
    protected final static int RELIGIOUS = 0;
    protected final static int MILITARY = 1;
    protected final static int COURT = 2;
    protected final static int FINANCIAL = 3;
    // items adding direct influence to this decision
    ArrayList items = new ArrayList();
    
    /**
     * Reads the player count when each Decision is built, so PlayerManager must already be set up.
     */
    ArrayList calls = new ArrayList(PlayerManager.getInstance().getNumberOfPlayers());
    
    public final static int NOTDECIDED = -2; // not called
    public final static int TIE = -1; // tie between players
    /**
     * Set only by callDecision, to the index of the first player holding the top total.
     */
    private int _calledBy = NOTDECIDED;
    
    private boolean _passed = true;
    // net influence voted by each player
    private int[] vote = new int[PlayerManager.getInstance().getNumberOfPlayers()];
    
    private OrderProcesser _op = OrderProcesser.getInstance();
    
    protected Decision(int type) {
        _type = type;
    }
    
    public String saveString() {
        return "DECISION " + _type;
    }
    
    /**
     * dieRoll(4) minus one gives 0-3, matching the four type constants.
     */
    public static Decision getRandomDecision() {
        int i = Utilities.dieRoll(4) - 1;
        switch(i) {
            case RELIGIOUS:
                return new Decision(RELIGIOUS);
            case MILITARY:
                return new Decision(MILITARY);
            case COURT:
                return new Decision(COURT);
            case FINANCIAL:
                return new Decision(FINANCIAL);
            default:
                throw new RuntimeException("ERROR:  Unexpected value from Random: " + i);
        }
    }
    
    /**
     * Used when loading; a type outside 0-3 in the file throws.
     */
    public static Decision getSpecificDecision(int type) {
         switch(type) {
            case RELIGIOUS:
                return new Decision(RELIGIOUS);
            case MILITARY:
                return new Decision(MILITARY);
            case COURT:
                return new Decision(COURT);
            case FINANCIAL:
                return new Decision(FINANCIAL);
            default:
                throw new RuntimeException("ERROR:  Unexpected value : " + type);
        }
    }
    
    // sums the E (direct) influence of the player's items
    // added to this decision
    public int directInfluence(int player) {
        int influence = 0;
        Iterator i = items.iterator();
        while(i.hasNext()) {
            Item item = (Item)i.next();
            if(item.getOwner() == player) {
                // Only items already accepted by addDirectInfluence are summed.
                influence += item.influences("E");
            }
        }
        return influence;
    }
    
    // returns whether item is successfully added to the list,
    // which needs a positive direct influence level
    public boolean addDirectInfluence(Item i) {
        int influence = i.influences("E");
         if(influence <= 0) {
            return false;
        } else {        
            items.add(i);
            return true;
        }
    }
    
    // who MUST be a person name
    public void vote(int player, String who, boolean voteYes) {
        // this is a sanity check, not a rules check.
        // a player must be able to influence someone to vote for them.
        if(PersonManager.getInstance().getPerson(who).whoInfluences() != player) {
            System.out.println("ERROR:  Player " + PlayerManager.getInstance().getPlayer(player).getPlayerName() + 
                " tried to vote " + who + " but doesn't influence them");
            return;
        }
        int direction = -1;
        if(voteYes) {
            direction = 1;
        }
        
        // negative numbers mean no
        vote[player] += influence(who) * direction;
    }
    
    // for political decisions (i.e. in direct political conflicts)
    // where none of the people have been voted for yet OR where
    // players are voting for a certain person to remove them from political
    // power
    // CANNOT be used during an actual call decision!!
    // all persons that are voting must influence the same thing
    // so this will tell you how much influence the vote plurality is
    public int influenceAmount(Person[] people) {
        int totalAmount = 0;
        for(int i = 0; i < people.length; ++i) {
            totalAmount += influence(people[i].getShortName());
        }
        return totalAmount;
    }
    
    public void callDecision() {
        // apologies for the use of "post" and "neg" instead of "pro" and "con"
        int postotal = 0;
        int negtotal = 0;
        int votedFor = 0;
        int votedAgainst = 0;
        
        // A zero vote is counted on neither side, so players who never voted are not counted.
        for(int i = 0; i < vote.length; ++i) {
            if(vote[i] > 0) {
                postotal += vote[i];
                votedFor++;
            } else if(vote[i] < 0) {
                negtotal += vote[i];
                votedAgainst++;
            }
        }
        
        _op.sendMessage(Message.GAMEMESSAGE, String.valueOf(postotal) + " total influence used to vote YES, " + (-negtotal) + " used to vote NO");
        _op.sendMessage(Message.GAMEMESSAGE, String.valueOf(votedFor) + " total players voted YES, " + votedAgainst + " voted NO");
        
        int direction = -1;
        // An exact balance of yes and no influence ends the call with no points given.
        if(postotal == Math.abs(negtotal)) {
            _op.sendMessage(Message.GAMEMESSAGE, "There was a tie FOR and AGAINST... everyone loses!");
            return;
        } else if(postotal > Math.abs(negtotal)) {
            direction = 1;
            votedAgainst = 0;
        } else {
            votedFor = 0;
        }

        
        // Only players strictly on the winning side can set total, since it starts at 0; direction
        // flips no votes to positive.
        int total = 0;
        for(int i = 0; i < vote.length; ++i) {
            if(vote[i] * direction > total) {
                _calledBy = i;
                total = vote[i] * direction;
            }
        }
        
        // determine if a tie occurred
        boolean tie = false;
        
        // Any other player matching the top total makes it a tie, however many.
        for(int i = 0; i < vote.length; ++i) {
            if((vote[i] * direction == total) && (i != _calledBy)) {
                tie = true;
                break;
            }
        }
        
        for(int i = 0; i < vote.length; ++i) {
            Player p = PlayerManager.getInstance().getPlayer(i);
            // Bonus adds the count of winning-side players; the losing count was zeroed above.
            // Example: 3 yes voters, sole leader gets 3+3=6.
            if(vote[i] * direction == total) { 
                if(tie) {
                    _op.sendMessage(Message.GAMEMESSAGE, "On this vote, where players tied for most influence, " + p.getPlayerName() + " gets " + (1 + votedFor + votedAgainst) + " victory points!");
                    p.addToScore(1 + votedFor + votedAgainst);
                } else {
                    _op.sendMessage(Message.GAMEMESSAGE, "On this vote, winning with the most influence, " + p.getPlayerName() + " gets " + (3 + votedFor + votedAgainst) + " victory points!");
                    p.addToScore(3 + votedFor + votedAgainst);
                }
            } else if(vote[i] * direction > 0) {
                _op.sendMessage(Message.GAMEMESSAGE, "On this vote, for picking the winning side, " + p.getPlayerName() + " gets 1 victory point!");
                p.addToScore(1);
            } else {
                _op.sendMessage(Message.GAMEMESSAGE, "On this vote, for picking the losing side, " + p.getPlayerName() + " gets no victory points!");                
            }
        }
        
    }
    
    // A C W T
    public int influence(String who) {   
        switch(_type) {
            case RELIGIOUS:
                if(who.equals("A")) {
                    return 5;
                } else if(who.equals("C")) {
                    return 3;
                } else if(who.equals("W")) {
                    return 1;
                } else if(who.equals("T")) {
                    return 3;
                } else {
                    return 1;
                }
            case MILITARY:
                if(who.equals("A")) {
                    return 3;
                } else if(who.equals("C")) {
                    return 1;
                } else if(who.equals("W")) {
                    return 5;
                } else if(who.equals("T")) {
                    return 3;
                } else {
                    return 1;
                }
            case COURT:
                if(who.equals("A")) {
                    return 3;
                } else if(who.equals("C")) {
                    return 5;
                } else if(who.equals("W")) {
                    return 3;
                } else if(who.equals("T")) {
                    return 1;
                } else {
                    return 1;
                }
            case FINANCIAL:
                if(who.equals("A")) {
                    return 3;
                } else if(who.equals("C")) {
                    return 3;
                } else if(who.equals("W")) {
                    return 1;
                } else if(who.equals("T")) {
                    return 5;
                } else {
                    return 1;
                }
            default:
                throw new RuntimeException("unexpected type " + _type);
        }
    }
    
    /**
     * The four numbers are ordered differently from the A/C/W/T weights in influence.
     */
    public String toString() {
        switch(_type) {
            case RELIGIOUS:
                return "Religious 3/1/5/3";
            case MILITARY:
                return "Military  1/5/3/3";
            case COURT:
                return "Court     3/5/3/1";
            case FINANCIAL:
                return "Financial 3/1/3/5";
            default:
                throw new RuntimeException("unexpected type " + _type);
        }
    }
    
    
}
