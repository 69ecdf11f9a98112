/*
 * Keeps recent messages in arrival order and drops the oldest once the list grows past
 * MAXMESSAGES. getPlayerMessages gives a player the messages they have not yet marked as seen.
 * Loading skips messages that every player has already read, so those disappear on the next save.
 * Every caller shares the single instance.
 */
package testgen;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class MessageManager
{
	public static final int MAXMESSAGES = 50;
	ArrayList _messages = new ArrayList();

	private static MessageManager _mm = new MessageManager();

	private MessageManager()
	{}

	public static MessageManager getInstance()
	{
		return _mm;
	}

	/**
	 * Linear search by message number; returns null when nothing matches.
	 */
	public Message getMessage(int msgnumber)
	{
		Iterator i = _messages.iterator();
		while (i.hasNext()) {
			Message m = (Message) i.next();
			if (m.getMessageNumber() == msgnumber) {
				return m;
			}
		}
		return null;
	}

	public void clear()
	{
		_messages = new ArrayList();
	}

	public Message[] getPlayerMessages(int playernumber)
	{
		Iterator i = _messages.iterator();
		ArrayList tempMessage = new ArrayList();
		while (i.hasNext()) {
			Message m = (Message) i.next();
			if (!m.hasSeen(playernumber)) {
				tempMessage.add(m);
			}
		}
		Message[] result = new Message[tempMessage.size()];
		tempMessage.toArray(result);
		return result;
	}

	public void deleteMessage(Message m)
	{
		_messages.remove(m);
	}

	public Message[] getMessages()
	{
		Message[] result = new Message[_messages.size()];
		_messages.toArray(result);
		return result;
	}

	public void addMessage(String values, int player)
	{
		// At most one message is dropped, and only when the size is above 50. At size 50 nothing
		// is removed and the add makes 51; at size 51 one is removed and the add makes 51 again.
		if (_messages.size() > MAXMESSAGES) {
			_messages.remove(0);
		}
		_messages.add(new Message(values, player));
	}

	public void addMessage(String values)
	{
		// Trims the oldest until the size is 50 or less.
		while (_messages.size() > MAXMESSAGES) {
			_messages.remove(0);
		}
		Message message = new Message(values);
		// This check uses SEENBYALL, so the players must already be known when saved messages are
		// loaded.
		if (message.seenByAll()) {
			return;
		}
		_messages.add(message);
	}

	public void save(FileWriter file)
	{
		Iterator i = _messages.iterator();
		try
		{
			while (i.hasNext())
			{
				Message m = (Message) i.next();
				file.write(m.saveString() + "\n");
			}
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
   	}
}
