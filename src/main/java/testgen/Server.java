/*
 * Runs the game as a server thread. The constructor switches communication to LAN, sets up the
 * shared Game as a non-local server, and only then starts the thread. The loop checks input.dat in
 * the working directory every 20 seconds, hands each line to OrderProcesser, then deletes the file
 * so its orders are not run twice. Any exception, or a file that still cannot be deleted after
 * five tries, ends the process.
 */
package testgen;

import UI.CommManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class Server extends Thread
{
   Game _game = Game.getInstance();
   /**
    * Seconds between checks; multiplied by 1000 for Thread.sleep.
    */
   public static final int _timeBetweenChecks = 20;
   public Server()
   {
      // Instantiate Server.
      CommManager.getInstance().setLanGame();
      _game.init(false);
      _game.setLocalGame(false);
      _game.setServer();
      // Called last so run() sees a fully configured game.
      start();
   }
   
   public void run()
   {
      // Check input file every once in a while for orders
      while(true)
      {
         try
         {
            File inputFile = new File("input.dat");
            if(inputFile.exists())
            {
               // Pass lines to order processer
               BufferedReader br = new BufferedReader(new FileReader(inputFile));
               String ibuf = null;
               while((ibuf = br.readLine()) != null)
               {
                  OrderProcesser.getInstance().processTextOrder(ibuf);
               }
               br.close();
               // Delete the file
               int trycount = 0;
               // Up to five deletes with a one-second pause after each failure; the loop stops
               // early when a delete succeeds or the file is gone.
               while((trycount < 5)&&(inputFile.exists())&&(!inputFile.delete()))
               {
                  Thread.sleep(1000);
                  System.out.println("Retry delete");
                  trycount++;
               }
               
               // trycount only reaches 5 when all five deletes failed; exiting stops the same
               // orders being read again on the next check.
               if(trycount == 5)
               {
                  System.out.println("To many retries exiting");
                  System.exit(1);
               }
            }
            
            // The wait happens whether or not a file was found.
            Thread.sleep(1000*_timeBetweenChecks);
         }
         catch(Exception e)
         {
            e.printStackTrace();
            System.exit(1);
         }
      }
   }
   
   public static void main(String[] args)
   {
      new Server();
   }
}
