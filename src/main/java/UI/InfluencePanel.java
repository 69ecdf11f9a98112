/*
 * Builds the influencing-turn panel for one player and turns its selections into orders for
 * OrderProcesser. The constructor fills the four lists from the person, player and item managers.
 * It disables the submitting buttons if the game already records the player as submitted, and then
 * lays out the components. Each button handler checks the selections, sends one order and reloads
 * the lists from the managers. Choosing a player in the trade-partner list loads that player's
 * items, so the trade handler reads whichever partner and item are selected at the time of the
 * click.
 */
package UI;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

import testgen.Game;
import testgen.Item;
import testgen.ItemManager;
import testgen.OrderProcesser;
import testgen.Person;
import testgen.PersonManager;
import testgen.Player;
import testgen.PlayerManager;

/**
 * Panel of the influencing turn, where a player spends items to influence a person of the court,
 * passes, or offers another player a trade of two items.
 */
public class InfluencePanel
    extends JPanel
{
    /**
     * Stays -1 when the no-argument constructor is used; the other constructor sets it before any
     * list is filled.
     */
    int _playernumber = -1;
    /**
     * Holder of the status text field that shows every prompt and error. setEnabledItems
     * dereferences it, so it may stay null only with the no-argument constructor, which skips that
     * call.
     */
    MainDisplay _parent = null;
    Game _game = Game.getInstance();
    JScrollPane jScrollPane1 = new JScrollPane();
    JScrollPane jScrollPane2 = new JScrollPane();
    JScrollPane jScrollPane3 = new JScrollPane();
    JScrollPane jScrollPane4 = new JScrollPane();
    JList _peopleList = new JList();
    JList _playerItemList = new JList();
    JList _otherPlayerList = new JList();
    JList _otherItemList = new JList();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JButton _influenceButton = new JButton();
    JButton _passButton = new JButton();
    JButton _tradeButton = new JButton();

    /**
     * Data and enabled state are set before jbInit. This works because every component is created
     * in the field initialisers, and jbInit only labels, positions and wires them. An exception
     * from jbInit is printed and construction carries on.
     */
    public InfluencePanel(int playernumber, MainDisplay parent) {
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
     * Only lays out the components: no player number, holder or list data is set.
     */
    public InfluencePanel() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call replaces all four list models, which also clears their selections, so a handler
     * must read its selections before calling this.
     */
    private void setData() {
        _peopleList.setListData(PersonManager.getInstance().getPeople());
        _playerItemList.setListData(PlayerManager.getInstance().getPlayer(
            _playernumber).getPlayerItems());
        // The trade-partner list holds every player except this one. With five players and this
        // one being PLAYER2, it holds PLAYER0, PLAYER1, PLAYER3 and PLAYER4, so index 2 is
        // PLAYER3.
        Player[] players = PlayerManager.getInstance().getPlayers();
        ArrayList others = new ArrayList();
        for (int i = 0; i < players.length; i++) {
            if (players[i].getPlayerNumber() != _playernumber) {
                others.add(players[i]);
            }
        }
        _otherPlayerList.setListData(others.toArray());
        // Emptied here because replacing the partner model fires the selection listener with no
        // player selected, and the listener then leaves the old items in place.
        _otherItemList.setListData(new Item[0]);
    }

    /**
     * Clears any earlier prompt first. It only ever disables Influence and Pass and never
     * re-enables them; Trade stays usable after the player has submitted.
     */
    private void setEnabledItems() {
        _parent._statusTextField.setText("");
        if (_game.hasSubmitted(_playernumber)) {
            _parent._statusTextField.setText(
                "You have already submitted orders");
            _influenceButton.setEnabled(false);
            _passButton.setEnabled(false);
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new XYLayout(964, 224));
        jLabel1.setText("Person to influence:");
        jLabel1.setBounds(new Rectangle(8, 7, 150, 22));
        // The three columns, 150, 150 and 90 wide, sit 8 pixels apart: 8 + 150 + 8 = 166, 166 +
        // 150 + 8 = 324, and 324 + 90 + 8 = 422.
        jScrollPane1.setBounds(new Rectangle(8, 30, 150, 150));
        // The people, partner and partner-item lists take one selection each. The player's own
        // item list keeps JList's default multiple selection, so several items can go into one
        // influence order.
        _peopleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jLabel2.setText("Your items:");
        jLabel2.setBounds(new Rectangle(166, 7, 150, 22));
        jScrollPane2.setBounds(new Rectangle(166, 30, 150, 150));
        jLabel3.setText("Trade with:");
        jLabel3.setBounds(new Rectangle(324, 7, 90, 22));
        jScrollPane3.setBounds(new Rectangle(324, 30, 90, 150));
        _otherPlayerList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jLabel4.setText("Their items:");
        jLabel4.setBounds(new Rectangle(422, 7, 150, 22));
        jScrollPane4.setBounds(new Rectangle(422, 30, 150, 150));
        _otherItemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _influenceButton.setText("Influence");
        _influenceButton.setBounds(new Rectangle(8, 186, 100, 28));
        _influenceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _influenceButton_actionPerformed(e);
            }
        });
        _passButton.setText("Pass");
        _passButton.setBounds(new Rectangle(116, 186, 100, 28));
        _passButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _passButton_actionPerformed(e);
            }
        });
        _tradeButton.setText("Trade");
        _tradeButton.setBounds(new Rectangle(324, 186, 100, 28));
        _tradeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _tradeButton_actionPerformed(e);
            }
        });
        this.add(jLabel1, null);
        this.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(_peopleList, null);
        this.add(jLabel2, null);
        this.add(jScrollPane2, null);
        jScrollPane2.getViewport().add(_playerItemList, null);
        this.add(jLabel3, null);
        this.add(jScrollPane3, null);
        jScrollPane3.getViewport().add(_otherPlayerList, null);
        this.add(jLabel4, null);
        this.add(jScrollPane4, null);
        jScrollPane4.getViewport().add(_otherItemList, null);
        this.add(_influenceButton, null);
        this.add(_passButton, null);
        this.add(_tradeButton, null);
        // A null selection, as when setData replaces the partner model, is ignored, so no item
        // lookup is made without a player.
        _otherPlayerList.addListSelectionListener(new
            javax.swing.event.ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                Player other = (Player) _otherPlayerList.getSelectedValue();
                if (other != null) {
                    _otherItemList.setListData(ItemManager.getInstance().
                        getPlayerItems(other.getPlayerNumber()));
                }
            }
        });
    }

    /**
     * Sends the chosen person's short name followed by the short names of the chosen items, for
     * example "HD G GT".
     */
    void _influenceButton_actionPerformed(ActionEvent e) {
        // With no person selected, the handler stops with a prompt before any item is read.
        Person who = (Person) _peopleList.getSelectedValue();
        if (who == null) {
            _parent._statusTextField.setText("Choose a person to influence first");
            return;
        }
        StringBuffer sb = new StringBuffer(who.getShortName());
        // Zero selected items is accepted, and the order then carries the person's short name
        // alone.
        Object[] items = _playerItemList.getSelectedValues();
        for (int i = 0; i < items.length; i++) {
            sb.append(" " + ((Item) items[i]).getShortName());
        }
        // After sending, the lists are reloaded and setEnabledItems disables Influence and Pass if
        // the game now records the player as submitted.
        OrderProcesser.getInstance().influence(_playernumber, sb.toString());
        setData();
        setEnabledItems();
    }

    /**
     * Sends the pass without checking any selection, then refreshes the lists and the buttons as
     * Influence does.
     */
    void _passButton_actionPerformed(ActionEvent e) {
        OrderProcesser.getInstance().passInfluenceTurn(_playernumber);
        setData();
        setEnabledItems();
    }

    /**
     * Offers the first chosen item of the player for the chosen item of the other player; the
     * server settles matching trades at the end of the influence round.
     */
    void _tradeButton_actionPerformed(ActionEvent e) {
        Player other = (Player) _otherPlayerList.getSelectedValue();
        Item item = (Item) _playerItemList.getSelectedValue();
        Item otherItem = (Item) _otherItemList.getSelectedValue();
        // The checks run in the order partner, own item, partner's item, so only the first missing
        // choice is reported and nothing is sent.
        if (other == null) {
            _parent._statusTextField.setText("Choose a player to trade with");
            return;
        }
        if (item == null) {
            _parent._statusTextField.setText("Choose one of your items to trade");
            return;
        }
        if (otherItem == null) {
            _parent._statusTextField.setText("Choose one of their items to trade for");
            return;
        }
        OrderProcesser.getInstance().trade(_playernumber, other.getPlayerNumber(),
                                           item.getShortName(), otherItem.getShortName());
        // Only the lists are refreshed; a trade leaves the buttons' enabled state unchanged.
        setData();
    }
}
