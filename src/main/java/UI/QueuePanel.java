/*
 * Builds the queueing- and bidding-turn panel for one player and sends the player's choice to
 * OrderProcesser. The panel shows the items up for bid, the player's own items and the player's
 * bids. The constructor loads the three lists from the item and player managers and sets the
 * buttons' enabled state. jbInit then positions and wires the components created in the field
 * initialisers. Each handler sends one order, reloads all three lists and works out again which
 * buttons are usable.
 */
package UI;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import testgen.Bid;
import testgen.Game;
import testgen.Item;
import testgen.ItemManager;
import testgen.OrderProcesser;
import testgen.Player;
import testgen.PlayerManager;

/**
 * Panel of the queueing and bidding turns, where a player bids one of their bids for the items up
 * for bid, passes, or steals one of those items with a monkey.
 */
public class QueuePanel
    extends JPanel
{
    int _playernumber = -1;
    /**
     * Every handler writes its prompts to this holder's status field, and the constructor
     * dereferences it before layout, so it must not be null.
     */
    MainDisplay _parent = null;
    Game _game = Game.getInstance();
    JScrollPane jScrollPane1 = new JScrollPane();
    JScrollPane jScrollPane2 = new JScrollPane();
    JScrollPane jScrollPane3 = new JScrollPane();
    JList _bidItemList = new JList();
    JList _playerItemList = new JList();
    JList _bidList = new JList();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JButton _bidButton = new JButton();
    JButton _passButton = new JButton();
    JButton _monkeyButton = new JButton();

    public QueuePanel(int playernumber, MainDisplay parent) {
        _parent = parent;
        _playernumber = playernumber;
        setData();
        setEnabledItems();

        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replacing the models clears any selection, so each handler reads its selection before
     * calling this.
     */
    private void setData() {
        Player player = PlayerManager.getInstance().getPlayer(_playernumber);
        _bidItemList.setListData(ItemManager.getInstance().getBidItems());
        _playerItemList.setListData(player.getPlayerItems());
        _bidList.setListData(player.getBids());
    }

    /**
     * Bid and Pass are only ever disabled here, once the game records the player as submitted.
     * Monkey is set on every call from whether the player still holds a monkey, so it can also
     * turn off after use.
     */
    private void setEnabledItems() {
        _parent._statusTextField.setText("");
        if (_game.hasSubmitted(_playernumber)) {
            _parent._statusTextField.setText(
                "You have already submitted orders");
            _bidButton.setEnabled(false);
            _passButton.setEnabled(false);
        }
        _monkeyButton.setEnabled(PlayerManager.getInstance().getPlayer(
            _playernumber).getPlayerMonkey() != null);
    }

    private void jbInit() throws Exception {
        // The columns are 180, 180 and 90 pixels wide and sit 10 apart: 16 + 180 + 10 = 206, 206 +
        // 180 + 10 = 396, and the buttons start at 396 + 90 + 10 = 496.
        this.setLayout(new XYLayout(964, 224));
        jLabel1.setText("Items up for bid:");
        jLabel1.setBounds(new Rectangle(16, 7, 180, 22));
        jScrollPane1.setBounds(new Rectangle(16, 35, 180, 175));
        jLabel2.setText("Your items:");
        jLabel2.setBounds(new Rectangle(206, 7, 180, 22));
        jScrollPane2.setBounds(new Rectangle(206, 35, 180, 175));
        jLabel3.setText("Your bids:");
        jLabel3.setBounds(new Rectangle(396, 7, 90, 22));
        jScrollPane3.setBounds(new Rectangle(396, 35, 90, 175));
        _bidButton.setText("Bid");
        _bidButton.setBounds(new Rectangle(496, 35, 110, 32));
        _bidButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _bidButton_actionPerformed(e);
            }
        });
        _passButton.setText("Pass");
        _passButton.setBounds(new Rectangle(496, 75, 110, 32));
        _passButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _passButton_actionPerformed(e);
            }
        });
        _monkeyButton.setText("Monkey");
        _monkeyButton.setBounds(new Rectangle(496, 178, 110, 32));
        _monkeyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _monkeyButton_actionPerformed(e);
            }
        });
        this.add(jLabel1, null);
        this.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(_bidItemList, null);
        this.add(jLabel2, null);
        this.add(jScrollPane2, null);
        jScrollPane2.getViewport().add(_playerItemList, null);
        this.add(jLabel3, null);
        this.add(jScrollPane3, null);
        jScrollPane3.getViewport().add(_bidList, null);
        this.add(_bidButton, null);
        this.add(_passButton, null);
        this.add(_monkeyButton, null);
    }

    void _bidButton_actionPerformed(ActionEvent e) {
        // The bid list keeps JList's default multiple selection, and getSelectedValue returns the
        // item at the lowest selected index, so each click sends one bid.
        Bid bid = (Bid) _bidList.getSelectedValue();
        if (bid == null) {
            _parent._statusTextField.setText("Choose one of your bids first");
            return;
        }
        OrderProcesser.getInstance().bidForItem(bid);
        setData();
        setEnabledItems();
    }

    void _passButton_actionPerformed(ActionEvent e) {
        // Needs no selection; the pass reaches the game as a zero bid.
        OrderProcesser.getInstance().passOnItem(_playernumber);
        setData();
        setEnabledItems();
    }

    /**
     * The monkey order is not queued, so it does not submit the player.
     */
    void _monkeyButton_actionPerformed(ActionEvent e) {
        // Only the item to steal is chosen here; the button is usable only while the player holds
        // a monkey.
        Item item = (Item) _bidItemList.getSelectedValue();
        if (item == null) {
            _parent._statusTextField.setText("Choose an item up for bid to steal");
            return;
        }
        OrderProcesser.getInstance().monkey(_playernumber, item.getShortName());
        setData();
        setEnabledItems();
    }
}
