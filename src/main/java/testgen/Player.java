/*
 * Represents one participant by number, name, email and score. Items and bids are not stored here;
 * they are fetched from ItemManager and BidManager by player number. saveString and the String
 * constructor round-trip the four fields as one line.
 */
package testgen;

import java.util.StringTokenizer;

public class Player
{
   int _playernumber;
   private String _playerName = "NAME";
   private String _emailAddress = "EMAIL";
   private int _score=0;
   
   /**
    * The name defaults to "PLAYER" plus the number, e.g. "PLAYER0", while the email keeps its
    * "EMAIL" placeholder.
    */
   public Player(int playerNumber)
   {
      _playernumber = playerNumber;
      _playerName = "PLAYER" + playerNumber;
   }
   
   /**
    * Expects five whitespace-separated tokens in saveString order, so a name or email containing a
    * space would shift every later field.
    */
   public Player(String values)
   {
      StringTokenizer st = new StringTokenizer(values);
   
      st.nextToken(); // PLAYER word.
      _playernumber = Integer.parseInt(st.nextToken());
      _playerName = st.nextToken();
      _emailAddress = st.nextToken();
      _score = Integer.parseInt(st.nextToken());
   }
   
   
   public String saveString()
   {
      return ("PLAYER " + _playernumber + " " + _playerName + " " + _emailAddress + " " + _score);
   }
   public String getPlayerName()
   {
      return _playerName;
   }
   
   public String getPlayerEmail()
   {
      return _emailAddress;
   }
   
   public int getPlayerNumber()
   {
      return _playernumber;
   }
   
   public Item[] getPlayerItems()
   {
      return ItemManager.getInstance().getPlayerItems(_playernumber);
   }
   
   /**
    * Returns the first owned item whose code is "EB", or null if there is none.
    */
   public Item getPlayerMonkey()
   {
      Item[] items = getPlayerItems();
      for (int i = 0; i < items.length; i++)
         if(items[i].getShortName().equals("EB"))
            return items[i];
      return null;
   }
   
   public Bid[] getBids()
   {
      return BidManager.getInstance().getPlayerBids(_playernumber);
   }
   
   /**
    * Sets the owner before registering the item, so ItemManager's per-player queries see it under
    * this number.
    */
   public void addPlayerItem(Item item)
   {
      item.setOwner(_playernumber);
      ItemManager.getInstance().addItem(item);
   }
   
   public int getScore()
   {
      return _score;
   }
   
   public void addToScore(int i)
   {
      _score += i;
   }
   public String toString()
   {
      return _playerName;
   }
   
}
