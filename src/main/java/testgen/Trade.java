/*
 * Records one side of a proposed swap: _playernumber gives _item to _otherplayer in return for
 * _otherItem. saveString and toString give the text "TRADE player other item otherItem", which the
 * String constructor parses back. match tests whether another trade is the mirror image of this
 * one.
 */
package testgen;

import java.util.StringTokenizer;

/**
 * Each pending trade between players is captured by an instance
 * of this class.
 */

public class Trade
{
   public static final int NOPLAYER = -1;
   int _playernumber = NOPLAYER;
   int _otherplayer = NOPLAYER;
   String _item;
   String _otherItem;
   
   public Trade(int playerNumber, int otherplayer, String item, String otherItem)
   {
      _playernumber = playerNumber;
      _otherplayer = otherplayer;
      _item = item;
      _otherItem = otherItem;
   }
   
   /**
    * Item codes must not contain whitespace, or the tokens shift.
    */
   public Trade(String values)
   {
      StringTokenizer st = new StringTokenizer(values);

      st.nextToken(); // TRADE word.
      _playernumber = Integer.parseInt(st.nextToken());
      _otherplayer = Integer.parseInt(st.nextToken());
      _item = st.nextToken();
      _otherItem = st.nextToken();
   }
   
   
   public int getPlayer()
   {
      return _playernumber;
   }
   
   public int getOtherPlayer()
   {
      return _otherplayer;
   }
   
   public String getItem()
   {
      return _item;
   }
   
   public String getOtherItem()
   {
      return _otherItem;
   }
   
   /**
    * Does not check _playernumber. TradeManager calls it on the counterpart with the items
    * swapped: for (1,2,"X","Y"), the counterpart (2,1,"Y","X") returns true for match(1,"Y","X").
    */
   public boolean match(int otherplayer, String item, String otherItem)
   {
      return((_otherplayer == otherplayer)&&(_item.equals(item))&&(_otherItem.equals(otherItem)));
   }
   
   public String saveString()
   {
      return ("TRADE " + _playernumber + " " + _otherplayer + " " + _item + " " + _otherItem);
   }
   
   public String toString()
   {
      return saveString();
   }
}
