/*
 * Defines the religious decision, which weighs A most, then C and T, then W, and gives other codes
 * 0; it saves as "DECISION 0".
 */
package testgen;

 class ReligiousDecision extends Decision
{
   ReligiousDecision()
   {
      super(RELIGIOUS);
   }
   
   /**
    * The toString text repeats these weights (5/3/1/3), so change both together.
    */
   public int influence(String who)
   {
      if(who.equals("A"))
         return 5;
      if(who.equals("C"))
         return 3;
      if(who.equals("W"))
         return 1;
      if(who.equals("T"))
         return 3;
      return 0;
   }
   
   public String toString()
   {
      return "Religious A/C/W/T - 5/3/1/3";
   }
   
   public String saveString()
   {
      return "DECISION 0";
   }
   
}
