package testgen;

import java.util.StringTokenizer;

/**
 * Represents an order from a user about a current situation
 */

public class Order
{
	public final static int BIDORDER = 0;
	public final static int USEORDER = 1;
	public final static int CASTVOTEORDER = 3;
	public final static int MESSAGEORDER = 4;
	public final static int CLEARMESSAGEORDER = 5;
	public final static int MONKEYORDER = 6;
	public final static int TRADEORDER = 7;

	int _player, _orderType;
	String _order;//Empty means the order was to ignore this influence

	public Order()
	{
	}

	public void setPlayer(int player)
	{
		_player = player;
	}

	public int getPlayer()
	{
		return _player;
	}

	public Order(String values)
	{
		StringTokenizer st = new StringTokenizer(values);
		st.nextToken();
		_player = Integer.parseInt(st.nextToken());
		_orderType = Integer.parseInt(st.nextToken());
		StringBuffer sb = new StringBuffer();
		while (st.hasMoreTokens()) {
			sb.append(st.nextToken() + " ");
		}
		_order = sb.toString();
	}

	/**
	 * Bid text must be a bare integer, or parseInt throws.
	 */
	public int getValue() {//The bid for bid orders, the influence for use orders
		if (_orderType == BIDORDER) {
			return Integer.parseInt(_order.trim());
		}
		if (_orderType == USEORDER) {
			return getInfluenceAmount(false);
		}
		return -1;
	}

	public String getWho() {//Only for use orders
		if (_orderType != USEORDER) {
			throw new RuntimeException("Can't get who unless you are in a USE ORDER");
		}
		StringTokenizer st = new StringTokenizer(_order);
		if (!st.hasMoreTokens()) {//No influencing items in this order
			throw new RuntimeException("Trying to get who from a pass influence order");
		}
		return st.nextToken();
	}

	public void removeInfluenceItems()
	{
		getInfluenceAmount(true);
	}

	public int getInfluenceAmount(boolean removeItems)
	{
		StringTokenizer st = new StringTokenizer(_order);
		if (!st.hasMoreTokens()) {//No influencing items in this order
			return -1;
		}

		String who = st.nextToken();
		int threatamount = 0, bribeamount = 0;
		int temp = 0;
		while (st.hasMoreTokens())//There are influencing items in this order
		{

			// getPlayerItem returns null if the player no longer owns the named item, and the next
			// line then throws. With removeItems true, items already looked up stay removed.
			Item item = ItemManager.getInstance().getPlayerItem(_player, st.nextToken());
			temp = item.influences(who);
			if (removeItems) {
				ItemManager.getInstance().removeItem(item);
			}
			if (temp > 0) {
				bribeamount += temp;
			}
			else if (temp < 0) {
				threatamount += temp;//These numbers are negitive
			}
		}
		// Matching bribes with threats triples the overlap. For 2 bribe and 1 threat: 2 + 1 + 1*2
		// = 5.
		return bribeamount + -threatamount + Math.min(bribeamount, -threatamount) * 2;
	}

	public String getRestOfOrder()
	{
		return _order;
	}

	public int getType()
	{
		return _orderType;
	}

	public String toString()
	{
		return "";
	}

	public String saveString()
	{
		return "ORDER " + _player + " " + _orderType + " " + _order;
	}

}
