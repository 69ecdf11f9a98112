/*
 * Gathers at most one order per player for the current turn and drops any later duplicate. Clients
 * forward each order either to a local input.dat file or through CommManager. getOrders hands the
 * orders back in random order. clearorders resets the buffer, clears Game's submitted flags and
 * deletes both order files, while clearOrderBuffer only empties the list.
 */
package testgen;

import UI.CommManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class OrderManager
{

	private ArrayList _orders = new ArrayList();

	private static OrderManager _orderManager = new OrderManager();

	private OrderManager()
	{}

	public static OrderManager getInstance()
	{
		return _orderManager;
	}

	public void addOrder(String values)
	{
		Order order = new Order(values);
		// The first order from a player wins; later ones are logged and ignored.
		if (getPlayerOrder(order.getPlayer()) != null)
		{
			System.out.println("Dup order received: " + order.saveString());
			return;
		}
		_orders.add(order);
		// Only this path marks the player as submitted in Game.
		Game.getInstance().submit(order.getPlayer());
	}

	public void addOrder(Order order)
	{
		if (getPlayerOrder(order.getPlayer()) != null)
		{
			System.out.println("Dup order received: " + order.saveString());
			return;
		}
		_orders.add(order);
		// Clients forward the order; a server only stores it.
		if (!Game.getInstance().isServer()) {
			writeOrder(order.saveString());
		}
	}

	// Adds it to the server but doesn't mark them as submitted
	public void addNonQueuedOrder(Order order)
	{
		if (!Game.getInstance().isServer()) {
			writeOrder(order.saveString());
		}
	}

	private void writeOrder(String order)
	{
		try
		{
			if (Game.getInstance().isLocal()) {
				// Opened in append mode, so each order adds one line to input.dat.
				FileWriter fw = new FileWriter("input.dat", true); // append
				fw.write(order + "\n");
				fw.close();
			}
			else
			{
				//Send the order the URL
				CommManager.getInstance().sendOrderToURL(order);
			}
		}
		catch (java.io.IOException ioe)
		{
			ioe.printStackTrace();
		}
	}

	public Order[] getOrders()
	{
		int size = _orders.size();
		Order[] orders = new Order[size];
		// Each row holds a random key from Utilities.dieRoll(10000) and the order's original
		// index.
		int[][] sortOrder = new int[size][2];
		for (int i = 0; i < size; i++) {
			sortOrder[i][0] = Utilities.dieRoll(10000);
			sortOrder[i][1] = i;
		}
		boolean stop = false;
		// Bubble sort by key, largest first, which leaves equal keys in their original order. For
		// example, keys 5, 9, 2 for orders 0, 1, 2 give the order sequence 1, 0, 2.
		while (!stop)
		{
			stop = true;
			for (int i = 0; i < size - 1; i++) {
				if (sortOrder[i][0] < sortOrder[i + 1][0])
				{
					int randNum = sortOrder[i + 1][0], index = sortOrder[i + 1][1];
					sortOrder[i + 1][0] = sortOrder[i][0];
					sortOrder[i + 1][1] = sortOrder[i][1];
					sortOrder[i][0] = randNum;
					sortOrder[i][1] = index;
					stop = false;
				}
			}
		}
		for (int i = 0; i < size; i++)
		{
			orders[i] = (Order) _orders.get(sortOrder[i][1]);
		}
		return orders;
	}

	public void clearorders()
	{
		System.out.print("Clearing orders\n");
		_orders = new ArrayList();
		Game.getInstance().clearSubmit();
		File f = new File("orders.dat");
		if (f.exists()) {
			f.delete();
		}
		f = new File("input.dat");
		if (f.exists()) {
			f.delete();
		}
	}

	public void clearOrderBuffer()
	{
		_orders = new ArrayList();
	}

	/**
	 * Linear search; returns the first order from that player, or null if there is none.
	 */
	public Order getPlayerOrder(int player) {
		Iterator i = _orders.iterator();
		while (i.hasNext()) {
			Order order = (Order) i.next();
			if (order.getPlayer() == player) {
				return order;
			}
		}
		return null;
	}

	public void save(FileWriter file)
	{
		Iterator i = _orders.iterator();
		try
		{
			while (i.hasNext())
			{
				Order order = (Order) i.next();
				// An IOException is printed and stops the remaining writes; the caller closes the
				// writer.
				file.write(order.saveString() + "\n");
			}
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
   }
}
