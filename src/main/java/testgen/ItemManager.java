/*
 * Keeps the game's items in one list and sorts them by owner: items whose owner is Item.BIDITEM
 * form the bid pool, and the rest belong to players. Each query filters that list into a fresh
 * array, name lookups search those arrays, and save writes one saveString line per item. Every
 * caller shares the single instance from getInstance, so they all see one list.
 */
package testgen;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

//Fake underlying items
public class ItemManager
{

	private ArrayList _items = new ArrayList();
	/**
	 * The cap uses a strict greater-than before the add, so with 8 bid items the check passes and
	 * a ninth is added; only at 9 does it throw.
	 */
	public final static int MAXBIDITEMS = 8;

	private static ItemManager _im = new ItemManager();

	private ItemManager()
	{}

	public static ItemManager getInstance()
	{
		return _im;
	}

	/**
	 * Loads a saved "ITEM owner type" line without checking MAXBIDITEMS.
	 */
	public void addItem(String values)
	{
		_items.add(new Item(values));
	}

	/**
	 * Linear filter that keeps list order; passing Item.BIDITEM gives the same result as
	 * getBidItems.
	 */
	public Item[] getPlayerItems(int player)
	{
		ArrayList pItems = new ArrayList();
		for (int i = 0; i < _items.size(); i++)
		{
			if (((Item) _items.get(i)).getOwner() == player)
			{
				pItems.add(_items.get(i));
			}
		}
		Item[] result = new Item[pItems.size()];
		pItems.toArray(result);
		return result;
	}

	public Item getPlayerItem(int player, String item)
	{
		// Returns the first match by short name, or null if none matches.
		Item[] items = getPlayerItems(player);
		for (int i = 0; i < items.length; i++) {
			if (items[i].getShortName().equals(item)) {
				return items[i];
			}
		}
		return null;
	}

	public String printPlayerItems(int player)
	{
		Item[] items = getPlayerItems(player);
		String itemList = "";
		for (int i = 0; i < items.length; i++)
		{
			// One long name per line; returns an empty string when the player owns nothing.
			itemList += items[i].toString() + "\n";
		}
		return itemList;
	}

	public Item[] getBidItems()
	{
		ArrayList pItems = new ArrayList();
		for (int i = 0; i < _items.size(); i++)
		{
			if (((Item) _items.get(i)).getOwner() == Item.BIDITEM)
			{
				pItems.add(_items.get(i));
			}
		}
		Item[] result = new Item[pItems.size()];
		pItems.toArray(result);
		return result;
	}

	public Item[] getItems()
	{
		Item[] result = new Item[_items.size()];
		_items.toArray(result);
		return result;
	}

	public String printBidItems()
	{
		Item[] items = getBidItems();
		StringBuffer itemList = new StringBuffer();
		for (int i = 0; i < items.length; i++)
		{
			itemList.append(items[i].toString() + "\n");
		}
		return itemList.toString();
	}

	public void clear()
	{
		// Swaps in a new list rather than emptying the old one, so arrays returned earlier still
		// hold their items.
		_items = new ArrayList();
	}

	public void clearBidItems()
	{
		Item[] items = getBidItems();
		for (int i = 0; i < items.length; i++) {
			// Item does not override equals, so this removes the exact objects collected above.
			_items.remove(items[i]);
		}
	}

	public int numberOfBidItems()
	{
		return getBidItems().length;
	}

	public void addItem()
	{
		if (numberOfBidItems() > MAXBIDITEMS) {
			throw new RuntimeException("Exceeded maximum number of BID items");
		}
		addItem(new Item());
	}

	public void addItem(Item item)
	{
		// Only bid items count against the cap, so player-owned items can always be added.
		if (item.isBidItem() && numberOfBidItems() > MAXBIDITEMS) {
			throw new RuntimeException("Exceeded maximum number of BID items");
		}
		_items.add(item);
	}

	public void removeItem(Item item)
	{
		_items.remove(item);
	}

	public void save(FileWriter file)
	{
		Iterator i = _items.iterator();
		try
		{
			while (i.hasNext())
			{
				Item item = (Item) i.next();
				// An IOException is printed and ends the loop early; the writer is neither flushed
				// nor closed here, so the caller owns it.
				file.write(item.saveString() + "\n");
			}
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
   	}

}
