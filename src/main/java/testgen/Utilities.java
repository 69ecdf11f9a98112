/*
 * Provides static helpers for right-padding a string with spaces and for rolling dice from one
 * shared random source.
 */
package testgen;

import java.util.Date;
import java.util.Random;

public class Utilities
{
   public static String padWord(String word, int len)
   {
      StringBuffer sb = new StringBuffer(word);
      // A word that is already at least len long comes back unchanged; ("ab", 5) gives "ab   ".
      if(sb.length() >= len)
         return word;

      while(sb.length() < len)
      {
          sb.append(" ");
      }

      return sb.toString();
   }
   
    // Random source for die rolls
   protected static Random r = new Random(new Date().getTime());

   /**
    * Gives 1 to numberOfSides inclusive, e.g. 1–6 for 6. Random.nextInt throws
    * IllegalArgumentException unless numberOfSides is positive.
    */
   public static int dieRoll(int numberOfSides)
   {
      return (r.nextInt(numberOfSides)+1);
   }

}
