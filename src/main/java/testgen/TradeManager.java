/*
 * Holds the single shared list of pending Trade objects, added as objects or from save lines.
 * matchTrades settles the whole list in one call. Each mirrored pair swaps the owners of its two
 * items in ItemManager, every outcome is reported as a game message through OrderProcesser, and
 * every trade is removed whether it succeeds or not. save writes one line per trade.
 */
package testgen;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class TradeManager
{
   ArrayList _trades = new ArrayList();
   private static TradeManager _tm = new TradeManager();
   
   private TradeManager()
   {
   }
   
   public static TradeManager getInstance()
   {
      return _tm;
   }

   /**
    * Returns the first trade for a given player.
    */
   public Trade getTrade(int playernumber)
   {
      // Only the first trade by a player is ever found, so a player's later trades are never
      // picked as a counterpart.
      Iterator i = _trades.iterator();
      while(i.hasNext())
      {
         Trade t = (Trade)i.next();
         if(t.getPlayer() == playernumber)
            return t;
      }
      return null;
   }
   
   public void clear()
   {
      _trades = new ArrayList();
   }
   
   public Trade[] getTrades()
   {
      Trade trades[] = new Trade[_trades.size()];
      _trades.toArray(trades);
      return trades;
   }
   
   public void addTrade(String values)
   {
      _trades.add(new Trade(values));
   }
   
   public void removeTrade(Trade t)
   {
      _trades.remove(t);
   }
   
   public void addTrade(Trade trade)
   {
      _trades.add(trade);
   }
   
   /**
    * Force any match ups between trades for items to be exchanged.
    */
   public void matchTrades()
   {
      // If there are no trades or only one trade or only trades for the same player,
      // matchups are not possible
      while(_trades.size() > 0)
      {
         // Each pass removes at least the head trade, so the loop ends and the list is empty
         // afterwards.
         Trade trade = (Trade)_trades.get(0);
         int player = trade.getPlayer();
         // Player objects are looked up only for the message text.
         Player thePlayer = PlayerManager.getInstance().getPlayer(player);
         int otherplayer = trade.getOtherPlayer();
         Player theOtherPlayer = PlayerManager.getInstance().getPlayer(otherplayer);
         OrderProcesser op = OrderProcesser.getInstance();
         ItemManager im = ItemManager.getInstance();
         String item = trade.getItem();
         String otheritem = trade.getOtherItem();
         
         // Look for it's matchup.
         Trade othertrade = getTrade(trade.getOtherPlayer());
         
         // Checks run in order: no counterpart, first player lacks the item, other player lacks
         // the item, then no mirror. Only the first failing check is reported.
         if(othertrade == null)
         {
            op.sendMessage(Message.GAMEMESSAGE,
               "Player " +
               thePlayer.getPlayerName() +
               " and " +
               theOtherPlayer.getPlayerName() +
               " trades don't match, trade fails");
         }
         else if(im.getPlayerItem(player, item) == null)
         {
            op.sendMessage(Message.GAMEMESSAGE,
               "Player " +
               thePlayer.getPlayerName() +
               " and " +
               theOtherPlayer.getPlayerName() +
               " trade fails, player has no " +
               Item.getLongName(item));
            
         }
         else if(im.getPlayerItem(otherplayer, otheritem) == null)
         {
            op.sendMessage(Message.GAMEMESSAGE,
               "Player " +
               thePlayer.getPlayerName() +
               " and " +
               theOtherPlayer.getPlayerName() +
               " trade fails, player has no " +
               Item.getLongName(otheritem));
         }
         else if(othertrade.match(player, otheritem, item))
         {
            // matchups -> remove both requests from pending trades.
            op.sendMessage(Message.GAMEMESSAGE,
               "Player " +
               thePlayer.getPlayerName() +
               " and " +
               theOtherPlayer.getPlayerName() +
               " trade a " +
               Item.getLongName(item) +
               " and a " +
               Item.getLongName(otheritem));
            
            // The swap only changes owner numbers; both items stay registered in ItemManager.
            im.getPlayerItem(player, item).setOwner(otherplayer);
            im.getPlayerItem(otherplayer, otheritem).setOwner(player);
            // The counterpart is removed only on success. After a failure it stays and later
            // becomes the head, so a mismatched pair 1→2 and 2→1 gives two failure messages.
            removeTrade(othertrade);
         }
         else
         {
            op.sendMessage(Message.GAMEMESSAGE,
               "Player " +
               thePlayer.getPlayerName() +
               " and " +
               theOtherPlayer.getPlayerName() +
               " trades don't match, trade fails");
         }
         // Trade does not override equals, so this removes this exact object.
         removeTrade(trade);
      }
   }
   
   public void save(FileWriter file)
   {
      Iterator i = _trades.iterator();
      try
      {
         while(i.hasNext())
         {
            // An IOException is printed and the remaining trades are skipped.
            file.write(((Trade)i.next()).saveString() + "\n");
         }
      }
      catch(IOException ioe)
      {
         ioe.printStackTrace();
      }
   }

}
