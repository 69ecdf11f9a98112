/*
 * Holds the single shared list of Player objects. createNewPlayers numbers players from 0, and
 * addPlayer rebuilds them from save lines. Both lookups return the first match or null, and save
 * writes one line per player.
 */
package testgen;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class PlayerManager
{
   ArrayList _players = new ArrayList();
   private static PlayerManager _pm = new PlayerManager();
   
   private PlayerManager()
   {
   }
   
   public static PlayerManager getInstance()
   {
      return _pm;
   }

   public void createNewPlayers(int noPlayers)
   {
      // Numbering always starts at 0, so calling this while players exist adds duplicate numbers;
      // call clear() first.
      for (int i=0;i<noPlayers;i++)
         _players.add(new Player(i));
   }
   
   public int getNumberOfPlayers()
   {
      return _players.size();
   }
   
   /**
    * Returns null rather than throwing when no player has the number.
    */
   public Player getPlayer(int playernumber)
   {
      Iterator i = _players.iterator();
      while(i.hasNext())
      {
         Player p = (Player)i.next();
         if(p.getPlayerNumber() == playernumber)
            return p;
      }
      return null;
   }
   
   public Player getPlayer(String playerName)
   {
      Iterator i = _players.iterator();
      while(i.hasNext())
      {
         Player p = (Player)i.next();
         if(p.getPlayerName().equals(playerName))
            return p;
      }
      return null;
   }
   
   public void clear()
   {
      _players = new ArrayList();
   }
   
   public Player[] getPlayers()
   {
      Player players[] = new Player[_players.size()];
      _players.toArray(players);
      return players;
   }
   
   public void addPlayer(String values)
   {
      _players.add(new Player(values));
   }
   
   /**
    * An IOException is printed and the remaining players are skipped.
    */
   public void save(FileWriter file)
   {
      Iterator i = _players.iterator();
      try
      {
         while(i.hasNext())
         {
            file.write(((Player)i.next()).saveString() + "\n");
         }
      }
      catch(IOException ioe)
      {
         ioe.printStackTrace();
      }
   }

}
