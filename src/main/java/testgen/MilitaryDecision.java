/*
 * Sets the military decision's weights: "W" 5, "A" and "T" 3, "C" 1, and any other name 0. It is
 * saved as "DECISION 1".
 */
package testgen;

class MilitaryDecision extends Decision
{
   MilitaryDecision()
   {
      super(MILITARY);
   }

   public int influence(String who)
   {
		if (who.equals("A"))
		{
			return 3;
		}
		else if (who.equals("C"))
		{
			return 1;
		}
		else if (who.equals("W"))
		{
			return 5;
		}
		else if (who.equals("T"))
		{
			return 3;
		}

		return 0;
	}

	public String toString()
	{
		return "Military  A/C/W/T - 3/1/5/3";
	}

	public String saveString()
	{
		return "DECISION 1";
	}

}
