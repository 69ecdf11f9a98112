/*
 * Models one member of a fixed roster of people whose influence players compete for. Parallel
 * static arrays, all indexed by the same position, give each entry its short code, display name,
 * the code it lends influence to, how much it lends, and its crony and advisor flags. Each
 * instance stores only its array index, its current influence, the controlling player number and a
 * per-turn flag. controlAttempt weighs a bid plus the bidder's support from other people, summed
 * by PersonManager, against the holder's total. clearPlayerInfluence decays control between turns,
 * and saveString and the four-token constructor round-trip the state as text.
 */
package testgen;

import java.io.Serializable;
import java.util.StringTokenizer;

public class Person implements Serializable
{
   /**
    * Stored in _whoInfluences while no player controls this person; clearPlayerInfluence, clear
    * and the single-token constructor all leave it in this state.
    */
   public static final int NOTINFLUENCED = -1;
   /**
    * A code's position here is the index used by every parallel array below, so all of them must
    * keep the same 22 entries in the same order.
    */
   public static final String thePeople[] =
   { "E", "C", "W", "A", "T", "HT", "HD", "HJ", "HL", "HY", "HZ", "CL", "CM", "CF",
      "PS", "PL", "PN", "CG", "CA", "AN", "TC", "AC" };
   /**
    * An empty string means the entry lends influence to nobody; otherwise it names the code it
    * supports, e.g. index 11 ("CL") supports "C".
    */
   private static String theyInfluence[] =
   { "", "", "", "", "", "", "", "", "", "", "", "C", "C", "C", "A", "A", "A", "W", "W", "W", "T", "T" };
      
   /**
    * Influence lent to the theyInfluence target. getInfluenceAmount shows a zero here as " [V]"
    * rather than " [0]".
    */
   private static int influenceAmount[] =
   { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 1, 2, 3, 2, 2, 3, 2, 1, 3, 3 };
   
      
   /**
    * A 1 makes isCrony true, so clearPlayerInfluence lowers that entry by one point instead of
    * dropping it.
    */
   private static int cronyFlag[] =
   { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
      
   /**
    * A 1 makes isAdvisor true; PersonManager.getPlayerVoters returns only these entries.
    */
   private static int advisorFlag[] =
   { 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
   
   public static final String longName[] =
   
   { "Emperor   ", "Palace of the Realm",
      "Palace of Everglorious War", "Palace of the Priesthoods",
      "Palace of Foreign Lands", "Golden Sunburst", "Golden Bough",
      "Sea Blue", "Cloak of Azure Gems", "Jade Diadem", "Blade Raised High",
      "Provost, High Chancery", "Royalist Party", "Imperial Party",
      "Priestly Party", "Companionship of Scintillation",
      "The Cusp of Night Society", "Military Party", "Kerdudali",
      "High Command of Avanthar", "Chancellor of Foreign Trade",
      "Chancellor of Ext. Relations" };
   
      
   /**
    * Set once in the constructor and used to read every static array.
    */
   private int _index;
   private int _currentInfluence = 0;
   private int _whoInfluences = NOTINFLUENCED;
   /**
    * While true, controlAttempt does not give the holder its two-point bonus;
    * PersonManager.clearInfluenceSetThisTurn resets it for every person.
    */
   private boolean _influenceSetThisTurn = false;
   
   public Person(String values)
   {
      StringTokenizer st = new StringTokenizer(values);
   
      // A lone token is a bare short code, used by PersonManager.createNewPeople, and leaves the
      // person uncontrolled at 0. Otherwise the text must match saveString's "PERSON code
      // influence player"; a short line throws NoSuchElementException and a non-number throws
      // NumberFormatException.
      if(st.countTokens() == 1)
      {
         _index = index(st.nextToken());
         return;
      }
   
      st.nextToken(); // PERSON word.
      _index = index(st.nextToken());
      _currentInfluence = Integer.parseInt(st.nextToken());
      _whoInfluences = Integer.parseInt(st.nextToken());
   }
   
   public static String convertShortNameToLong(String shortName)
   {
      for (int i = 0; i < thePeople.length; i++)
      {
         if (shortName.equals(thePeople[i]))
            return longName[i];
      }
      throw new RuntimeException("No person " + shortName);
   }
   
   public static String getInfluenceAmount(String shortName)
   {
      for (int i = 0; i < thePeople.length; i++)
      {
         if (shortName.equals(thePeople[i]))
         {
            // For example "E" gives " [V]" and "CL" gives " [3]".
            if (influenceAmount[i] == 0)
               return " [V]";
            return " [" + influenceAmount[i] + "]";
         }
      }
      throw new RuntimeException("No person " + shortName);
   }
   
   public String saveString()
   {
      return ("PERSON " + thePeople[_index] + " " + _currentInfluence + " " + _whoInfluences);
   }
   
   public String getShortName()
   {
      return thePeople[_index];
   }
   
   public String getLongName()
   {
      return longName[_index];
   }
   
   public String getInfluenceInfo()
   {
      if (_whoInfluences == NOTINFLUENCED)
         return "";
      
      // Shows the controller's name with the stored influence, e.g. "PLAYER1 [5]"; PlayerManager
      // returns null for an unregistered number.
      return PlayerManager.getInstance().getPlayer(_whoInfluences).getPlayerName() + " [" + _currentInfluence + "]";
   }
   
   /**
    * Reads only static data. An unknown code throws, so a bad save line fails as soon as it is
    * loaded.
    */
   public int index(String who)
   {
      for (int i = 0; i < thePeople.length; i++)
      {
         if (thePeople[i].equals(who))
            return i;
      }
      throw new RuntimeException("No person " + who);
   }
   
   public String toString()
   {
      return longName[_index];
   }
   
   /**
    * Decay between turns: a crony above 1 loses one point and keeps its controller, and a house
    * above 1 drops to 1 and keeps its controller. Anything else is fully released. For example, a
    * crony at 3 becomes 2, a house at 4 becomes 1, and "C" at 5 becomes 0 and NOTINFLUENCED.
    */
   public void clearPlayerInfluence()
   {
      if (isCrony())
      {
         if (_currentInfluence > 1)
         {
            _currentInfluence--;
            return;
         }
      }
      else if (isHouse() && (_currentInfluence > 1))
      {
         _currentInfluence = 1;
         return;
      }
      
      _whoInfluences = NOTINFLUENCED;
      _currentInfluence = 0;
   }
   
   public boolean isCrony()
   {
      return(cronyFlag[_index] == 1);
   }
   /**
    * Houses are the codes starting with 'H', i.e. HT through HZ.
    */
   public boolean isHouse()
   {
      return(thePeople[_index].charAt(0) == 'H');
   }
   
   public boolean isInfluenceSetThisTurn()
   {
      return _influenceSetThisTurn;
   }
   
   public void influenceSetThisTurn()
   {
      _influenceSetThisTurn = true;
   }
   
   public void clearInfluenceSetThisTurn()
   {
      _influenceSetThisTurn = false;
   }
   
   /**
    * Returns the same result as influenceAmount(String).
    */
   public int getInfluence(String onWho)
   {
      if (theyInfluence[_index].equals(onWho))
         return influenceAmount[_index];
      return 0;
   }

   public boolean isAdvisor()
   {
      return(advisorFlag[_index] == 1);
   }
   
   public String getCronyOf()
   {
      return theyInfluence[_index];
   }
   
   public boolean isCronyOf(String who)
   {
      return(theyInfluence[_index].equals(who));
   }
   
   public void clear()
   {
      _whoInfluences = NOTINFLUENCED;
      _currentInfluence = 0;
   }
   
   public int whoInfluences()
   {
      return _whoInfluences;
   }
   
   public boolean controlAttempt(int amount, int player)
   {
      // amount is what they are trying to bid
      // check crony/house control reduction
      // Does player have more influcence on person's crony/house with this amount than
      // the accumulated house/owner influence on the person.
      
      // Find the accumulate influence for the playenumber on the crony/house
      int adjAmount = amount +
         PersonManager.getInstance().getInfluence(thePeople[_index], player);
      // Defender's total: stored influence, plus the support the current controller gets from the
      // people it holds, plus the bonus below. For example, "C" held at 3 since an earlier turn by
      // a player who also holds "CL" gives 3+3+2 = 8. A challenger who holds "CF" (2) must bid 7
      // to reach 9 and win; a bid of 6 ties at 8 and fails.
      int currInfluence = _currentInfluence;
      if (_whoInfluences != NOTINFLUENCED)
         currInfluence += PersonManager.getInstance().getInfluence(thePeople[_index], _whoInfluences);
      
      // owning player holds two extra points unless influence was set this turn.
      // Should this be minus the player house influence
      if (!_influenceSetThisTurn && (_currentInfluence != 0))
         currInfluence += 2;
         
      // An uncontrolled person goes to any bid, even 0. Otherwise the bid must be strictly
      // greater, so ties keep the holder. The winner's support is folded into the stored
      // influence.
      if ((_currentInfluence == 0) || (adjAmount > currInfluence))
      {
         _currentInfluence = adjAmount;
         _whoInfluences = player;
         _influenceSetThisTurn = true;
         return true;
      }
      
      return false;
   }
   
   /**
    * Counts toward `who` only while `player` controls this person; PersonManager.getInfluence adds
    * these up across the roster.
    */
   public int influenceFor(String who, int player)
   {
      if ((influenceAmount(who) > 0) &&
         (_whoInfluences == player))
         return influenceAmount(who);
         
      return 0;
   }
      
   /**
    * The weight comes from the Decision subclass's table for this person's short code.
    */
   public int influenceOnDecision(Decision decision)
   {
      return (decision.influence(thePeople[_index]));
   }
    
   public int influenceAmount(String who)
   {
      if (theyInfluence[_index].equals(who))
         return influenceAmount[_index];
      return 0;
   }
}
