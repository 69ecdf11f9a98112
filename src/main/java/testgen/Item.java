package testgen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;

//Fake underlying items
public class Item implements Serializable
{
	private int _player = BIDITEM;//an available item
	private int _itemTypeIndex = -1;

	public final static int BIDITEM = -1;

	private static String[] _itemName = {"G", "GT", "CT", "WT", "AT", "TT", "HT", "CB", "WB", "AB", "TB", "HB", "EB"};//short form of name

	private static String[] _influences = {"*", "*", "C", "W", "A", "T", "H", "C", "W", "A", "T", "H", "+"};

	private static int[] _bribe = {1, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1};//1==+(bribe) 0==-(threat)

	private static int[] _probOf = {20, 20, 5, 5, 5, 5, 10, 5, 5, 5, 5, 10, 5};//Relative weight of each item type

	private static String[] _longName = {"Gold", "Generic Threat", null, null,
									null, null, null, null, null, null,
									null, null, "Monkey", "Monkey"};//Allows one to create special names for items, default name is "influenced cronyname"

	public Item()
	{
		int i = 0, j = 0;
		for (i = 0; i < _probOf.length; i++) {
			j += _probOf[i];
		}
		// Weighted pick: total weight here is 100, and the first type whose running sum reaches
		// the roll wins. With a roll of 1..100, a roll of 30 passes G (20) and lands on GT (40).
		j = Utilities.dieRoll(j);//roll over the total weight of all items
		int z = 0;
		for (i = 0; i < _probOf.length; i++) {
			z += _probOf[i];
			if (z >= j) {
				break;
			}
		}
		// Only reached if the roll exceeds the summed weights. The index is then left equal to the
		// array length, and any later table lookup throws.
		if (i == _probOf.length)
		{
			System.err.println("ERROR:  End of array in ITEM");
		}
		_itemTypeIndex = i;
	}

	/**
	 * Parses the "ITEM <player> <typeIndex>" line written by saveString. The first token is the
	 * tag and is skipped.
	 */
	public Item(String values)
	{
		StringTokenizer st = new StringTokenizer(values);
		st.nextToken();
		_player = Integer.parseInt(st.nextToken());
		_itemTypeIndex = Integer.parseInt(st.nextToken());
	}

	public String saveString()
	{
		return ("ITEM " + _player + " " + _itemTypeIndex);
	}

	public void setOwner(int player)
	{
		_player = player;
	}

	public int getOwner()
	{
		return _player;
	}

	public boolean isBidItem()
	{
		return _player == BIDITEM;
	}

	public int influences(String who)
	{
		return influences(_itemName[_itemTypeIndex], who);
	}

	public static Person[] getInfluences(String item)
	{
		index(item);//throws on an unknown item name
		ArrayList matches = new ArrayList();
		Person[] people = PersonManager.getInstance().getPeople();
		for (int i = 0; i < people.length; i++) {
			if (influences(item, people[i].getShortName()) != 0) {
				matches.add(people[i]);
			}
		}
		people = new Person[matches.size()];
		matches.toArray(people);
		return people;
	}

	public Person[] getInfluences()
	{
		return getInfluences(_itemName[_itemTypeIndex]);
	}

	/**
	 * Returns +1 for a bribe, -1 for a threat, 0 if the person is unaffected. Tests run in order:
	 * exact match, any H person for "H", H or crony for "*", everyone for "+", then crony of the
	 * named boss.
	 */
	public static int influences(String item, String who)
	{
		int index = index(item);
		int amount = 1;
		if (_bribe[index] != 1)//Is it a threat?  Then we'll subtract it rather than add it.
		{
			amount = -1;
		}
		if (who.equals(_influences[index])) { 	//if they are the exactly the item then they will care
			return amount;
		}
		if (_influences[index].equals("H") && who.charAt(0) == 'H') { 	//if the item is for a clan and we found one return true
			return amount;
		}
		if (_influences[index].equals("*"))//if the item is for any one in the clan and we found one return true
		{
			if (who.charAt(0) == 'H' || PersonManager.getInstance().getPerson(who).isCrony()) {
				return amount;
			} else return 0;
		}
		if (_influences[index].equals("+")) { 	//If the item is always welcome
			return amount;
		}
		Person p = PersonManager.getInstance().getPerson(who);
		if (p.isCrony() && _influences[index].equals(p.getCronyOf())) {
			return amount;
		}
		return 0;
	}

	private static int index(String shortName)
	{
		for (int i = 0; i < _itemName.length; i++)
		{
			if (_itemName[i].equals(shortName)) return i;
		}
		throw new RuntimeException("Illegal short item name " + shortName);//this should never happen
	}

	public static String getLongName(String item)
	{
		int index = index(item);
		String direction = " -";
		if (_bribe[index] == 1) {
			direction = " +";
		}
		if (_longName[index] != null) {
			return _longName[index] + direction;
		}
		if (_influences[index].equals("H")) {
				// "H" items have no single person to name, so the clan label is used.
				return "Clan" + direction;
		}
		// For the remaining types, the influence code must be a short name known to PersonManager.
		return PersonManager.getInstance().getPerson(_influences[index]).getLongName() + direction;
	}

	public String toString()
	{
		return getLongName(getShortName());
	}

 	public String getShortName() { return _itemName[_itemTypeIndex]; }

}
