/*
 * Shows one player's messages in two read-only areas: game messages, and messages from players
 * with the sender's name in front. Clear and post requests go through OrderProcesser, and after
 * each request the panel reloads from MessageManager. The clear buttons act on the _messages array
 * from the last reload, so they only remove messages the panel has already shown.
 */
package UI;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import testgen.Message;
import testgen.MessageManager;
import testgen.OrderProcesser;
import testgen.PlayerManager;

public class MessagePanel
    extends JPanel {
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea _gameMessageTextArea = new JTextArea();
    JScrollPane jScrollPane2 = new JScrollPane();
    JTextArea _playerMessageTextArea = new JTextArea();
    JTextArea _addMessageTextArea = new JTextArea();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JButton _clearGameMessage = new JButton();
    JButton _clearPlayerMessage = new JButton();
    JButton _postMessage = new JButton();
    /**
     * Holds the last loaded messages, which both clear handlers scan for message numbers.
     */
    private Message[] _messages = null;
    private int _playernumber = -1;

    public MessagePanel(int playernumber) {
        _playernumber = playernumber;
        setData();

        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both areas are emptied before refilling so that repeated reloads do not duplicate text. Any
     * message whose player is not GAMEMESSAGE is treated as a player number and looked up by
     * PlayerManager for the name prefix.
     */
    private void setData() {
        _messages = MessageManager.getInstance().getPlayerMessages(
            _playernumber);
        _gameMessageTextArea.setText("");
        _playerMessageTextArea.setText("");
        for (int i = 0; i < _messages.length; i++) {
            if (_messages[i].getPlayer() == Message.GAMEMESSAGE) {
                _gameMessageTextArea.append(_messages[i].getMessage() + "\n");
            }
            else {
                _playerMessageTextArea.append(
                    PlayerManager.getInstance().getPlayer(_messages[i].
                    getPlayer()).getPlayerName() +
                    ": " + _messages[i].getMessage() + "\n");
            }
        }
    }

    private void jbInit() throws Exception {
        // The panel reports a fixed 700 by 600 size, and each component is placed by its own
        // setBounds.
        this.setLayout(new XYLayout(700, 600));
        this.setSize(new Dimension(700, 600));
        jScrollPane1.setBounds(new Rectangle(10, 31, 676, 217));
        jScrollPane2.setBounds(new Rectangle(10, 283, 674, 208));
        // The input area is added straight to the panel without a scroll pane, unlike the two
        // message areas.
        _addMessageTextArea.setBounds(new Rectangle(14, 522, 667, 66));
        jLabel1.setText("Game Messages");
        jLabel1.setBounds(new Rectangle(9, 5, 122, 20));
        jLabel2.setText("Player Messages");
        jLabel2.setBounds(new Rectangle(10, 253, 128, 23));
        jLabel3.setText("Add a message");
        jLabel3.setBounds(new Rectangle(12, 494, 140, 20));
        _clearGameMessage.setBounds(new Rectangle(578, 5, 101, 22));
        _clearGameMessage.setText("Clear");
        _clearGameMessage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _clearGameMessage_actionPerformed(e);
            }
        });
        _clearPlayerMessage.setText("Clear");
        _clearPlayerMessage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _clearPlayerMessage_actionPerformed(e);
            }
        });
        _clearPlayerMessage.setBounds(new Rectangle(583, 253, 101, 22));
        _postMessage.setText("Post");
        _postMessage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _postMessage_actionPerformed(e);
            }
        });
        _postMessage.setBounds(new Rectangle(580, 497, 101, 22));
        _gameMessageTextArea.setEditable(false);
        _playerMessageTextArea.setEditable(false);
        this.add(jScrollPane1, null);
        this.add(jScrollPane2, null);
        this.add(_addMessageTextArea, null);
        this.add(jLabel1, null);
        this.add(jLabel2, null);
        this.add(jLabel3, null);
        this.add(_clearGameMessage, null);
        this.add(_clearPlayerMessage, null);
        this.add(_postMessage, null);
        // Each message area is shown through its scroll pane's viewport, so long text scrolls.
        jScrollPane2.getViewport().add(_playerMessageTextArea, null);
        jScrollPane1.getViewport().add(_gameMessageTextArea, null);
    }

    /**
     * Sends the numbers of every loaded game message as a space-separated list, for example "4 7 "
     * for messages 4 and 7. If there are none, an empty string is still sent.
     */
    void _clearGameMessage_actionPerformed(ActionEvent e) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < _messages.length; i++) {
            if (_messages[i].getPlayer() == Message.GAMEMESSAGE) {
                sb.append(_messages[i].getMessageNumber() + " ");
            }
        }
        OrderProcesser.getInstance().clearMessage(_playernumber,
                                                  sb.toString());
        setData();
    }

    /**
     * Mirrors the game-message clear, but picks every message whose player is not GAMEMESSAGE.
     */
    void _clearPlayerMessage_actionPerformed(ActionEvent e) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < _messages.length; i++) {
            if (_messages[i].getPlayer() != Message.GAMEMESSAGE) {
                sb.append(_messages[i].getMessageNumber() + " ");
            }
        }
        OrderProcesser.getInstance().clearMessage(_playernumber,
                                                  sb.toString());
        setData();
    }

    /**
     * Text that is empty or only whitespace is not sent. Newlines become spaces so each message is
     * sent as one line.
     */
    void _postMessage_actionPerformed(ActionEvent e) {
        if (_addMessageTextArea.getText() != null &&
            !_addMessageTextArea.getText().trim().equals("")) {
            OrderProcesser.getInstance().sendMessage(_playernumber,
                _addMessageTextArea.getText().replace('\n', ' '));
        }
        // The input is cleared and the view reloaded whether or not anything was sent.
        _addMessageTextArea.setText("");
        setData();
    }
}
