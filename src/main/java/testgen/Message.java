/*
 * Holds one message: a sequence number, the sender's player number and a bitmask of the players
 * who have read it. Player n maps to bit 1 << n. SEENBYALL, the mask with every current player's
 * bit set, is built from PlayerManager when the first message is created and then shared by all
 * messages. Players must therefore be loaded before any Message exists. saveString writes "MSG
 * number player seen text", and the string constructor reads that line back.
 */
package testgen;

import java.util.StringTokenizer;

public class Message
{
	int _msgnumber = 0, _playernumber = -1, _whoHasSeen = 0;
	String _msg = "";

	private static int _maxMsgNumber = 0;
	private static int SEENBYALL = 0;
	public static final int GAMEMESSAGE = -2;

	public Message(String msg, int playernumber)
	{
		// Zero means the mask has not been built yet; if there are no players it stays zero and is
		// rebuilt on every construction.
		if (SEENBYALL == 0) {
			calcSeenByAll();
		}
		// New messages continue past the highest number seen so far.
		_msgnumber = _maxMsgNumber + 1;
		_maxMsgNumber++;
		_msg = msg;
		_playernumber = playernumber;
	}

	public Message(String values)
	{
		if (SEENBYALL == 0) {
			calcSeenByAll();
		}
		StringTokenizer st = new StringTokenizer(values);
		st.nextToken();
		_msgnumber = Integer.parseInt(st.nextToken());
		_playernumber = Integer.parseInt(st.nextToken());
		// Loading message 7 sets the maximum to 8, so the next new message gets 9.
		if (_maxMsgNumber <= _msgnumber) {
			_maxMsgNumber = _msgnumber + 1;
		}
		_whoHasSeen = Integer.parseInt(st.nextToken());
		StringBuffer sb = new StringBuffer();
		// Words are joined with single spaces plus a trailing space, so spacing in the text is not
		// kept exactly.
		while (st.hasMoreTokens()) {
			sb.append(st.nextToken() + " ");
		}
		_msg = sb.toString();
	}

	private void calcSeenByAll()
	{
		Player[] p = PlayerManager.getInstance().getPlayers();
		for (int i = 0; i < p.length; i++) {
			SEENBYALL += getPlayerBit(p[i].getPlayerNumber());
		}
	}

	private int getPlayerBit(int playernumber)
	{
		return 1 << playernumber;
	}

	public void markMessage(int playernumber)
	{
		_whoHasSeen |= getPlayerBit(playernumber);
	}

	public boolean seenByAll()
	{
		return _whoHasSeen == SEENBYALL;
	}

	public int getPlayer()
	{
		return _playernumber;
	}

 	public boolean hasSeen(int playernumber)
 	{
 		return (_whoHasSeen & getPlayerBit(playernumber)) > 0;
 	}

 	public String saveString()
 	{
		return "MSG " + _msgnumber + " " + _playernumber + " " + _whoHasSeen + " " + _msg;
	}

	public String getMessage()
	{
		return _msg;
	}

	public int getMessageNumber()
	{
		return _msgnumber;
	}

	public String toString()
 	{
		return _msg;
 	}
}
