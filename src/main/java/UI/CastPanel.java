/*
 * Shows one player's voting screen, with the persons who still vote for that player, the first
 * three decisions and a list of every player's score. Selecting persons shows how much they would
 * sway each decision, and the Cast Vote button adds one vote entry per selected person to an order
 * that builds up across clicks. The order goes to OrderProcesser only once getPlayerVoters returns
 * no one for the player. setData reloads the lists and sets _noMoreVotes, and setEnabledItems then
 * reads that flag to disable the button, so the two run in that order after each change.
 */
package UI;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;

import testgen.Decision;
import testgen.DecisionManager;
import testgen.Game;
import testgen.OrderProcesser;
import testgen.Person;
import testgen.PersonManager;
import testgen.Player;
import testgen.PlayerManager;
import testgen.Utilities;

public class CastPanel
    extends JPanel
{
    /**
     * Holds -1 until the main constructor sets it; every manager lookup here is keyed by this
     * number.
     */
    int _playernumber = -1;
    MainDisplay _parent = null;
    /**
     * Set once the player has no voters left; from then on a click submits the built-up order and
     * the button is disabled.
     */
    boolean _noMoreVotes = false;
    Game _game = Game.getInstance();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextField _dec1TextField = new JTextField();
    JTextField _dec2TextField = new JTextField();
    JTextField _dec3TextField = new JTextField();
    JCheckBox _vote1CheckBox = new JCheckBox();
    JCheckBox _vote2CheckBox = new JCheckBox();
    JCheckBox _vote3CheckBox = new JCheckBox();
    JButton _castVoteButton = new JButton();
    JList _influencerList = new JList();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    /**
     * Holds vote entries from every click so far, and is sent whole only after the last voter is
     * used.
     */
    private String _order = "";
    JTextField _dec1ValueTextField = new JTextField();
    JTextField _dec2ValueTextField = new JTextField();
    JTextField _dec3ValueTextField = new JTextField();
    JScrollPane jScrollPane2 = new JScrollPane();
    JLabel jLabel3 = new JLabel();
    JList _currentScoreList = new JList();

    /**
     * Needs a non-null parent, because setEnabledItems writes to the parent's status field before
     * the layout is built.
     */
    public CastPanel(int playernumber, MainDisplay parent) {
        _parent = parent;
        _playernumber = playernumber;
        Person[] voters = PersonManager.getInstance().getPlayerVoters(
            _playernumber);
        // A player with no voters who has not submitted is submitted here with an empty order, so
        // the turn can still complete.
        if (voters.length == 0) {
            if (!_game.hasSubmitted(_playernumber)) {
                System.out.println("WARNING:  Player " +
                                   PlayerManager.getInstance().getPlayer(
                                       _playernumber).getPlayerName() +
                                   " hasn't been forced to SUBMIT state " +
                                   "but they have no influence");
                OrderProcesser.getInstance().castVote(_playernumber, "");
            }
            _noMoreVotes = true;
        }
        // Loads the data before setEnabledItems, which depends on the _noMoreVotes value that
        // setData may set.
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
     * Reads indexes 0 to 2 of the decisions, so at least three decisions must exist. It is called
     * again after each vote, so persons whose influence was cleared can drop out of the voter
     * list.
     */
    private void setData() {
        Decision[] decisions = DecisionManager.getInstance().getDecisions();
        _dec1TextField.setText(decisions[0].toString());
        _dec2TextField.setText(decisions[1].toString());
        _dec3TextField.setText(decisions[2].toString());
        Person[] voters = PersonManager.getInstance().getPlayerVoters(
            _playernumber);
        if (voters.length == 0) {
            _noMoreVotes = true;
        }
        _influencerList.setListData(voters);
        Player[] players = PlayerManager.getInstance().getPlayers();
        String[] scores = new String[players.length];
        for (int i = 0; i < players.length; i++) {
            // Each score string is the score run through Utilities.padWord with 3, then a space
            // and the player name.
            scores[i] = Utilities.padWord(String.valueOf(players[i].getScore()),
                                          3) +
                " " + players[i].getPlayerName();
        }
        _currentScoreList.setListData(scores);
    }

    /**
     * Only disables the button and never enables it again. The status text is cleared first, so a
     * message from an earlier panel does not linger.
     */
    private void setEnabledItems() {
        _parent._statusTextField.setText("");
        if (_game.hasSubmitted(_playernumber) || _noMoreVotes) {
            if (_game.hasSubmitted(_playernumber)) {
                _parent._statusTextField.setText(
                    "You have already subitted orders");
            }
            _castVoteButton.setEnabled(false);
        }
    }

    /**
     * Builds the layout only: no player data is loaded and the button state is not checked.
     */
    public CastPanel() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // The XYLayout size only sets the panel's reported preferred and minimum size of 964 by
        // 224. Each component's place comes from its own setBounds call.
        this.setLayout(new XYLayout(964, 224));
        jScrollPane1.setBounds(new Rectangle(16, 35, 168, 175));
        _dec1TextField.setBackground(Color.lightGray);
        _dec1TextField.setBorder(BorderFactory.createEtchedBorder());
        _dec1TextField.setEditable(false);
        // The three decision rows sit at y 35, 65 and 95, and the name field, value field and
        // checkbox of each row share that y.
        _dec1TextField.setBounds(new Rectangle(193, 35, 132, 22));
        _dec2TextField.setBounds(new Rectangle(193, 65, 132, 22));
        _dec2TextField.setBorder(BorderFactory.createEtchedBorder());
        _dec2TextField.setEditable(false);
        _dec2TextField.setBackground(Color.lightGray);
        _dec3TextField.setBounds(new Rectangle(193, 95, 132, 22));
        _dec3TextField.setBorder(BorderFactory.createEtchedBorder());
        _dec3TextField.setEditable(false);
        _dec3TextField.setBackground(Color.lightGray);
        _vote1CheckBox.setText("VOTE YES");
        _vote1CheckBox.setBounds(new Rectangle(367, 36, 82, 20));
        _vote2CheckBox.setBounds(new Rectangle(367, 66, 82, 20));
        _vote2CheckBox.setText("VOTE YES");
        _vote3CheckBox.setBounds(new Rectangle(367, 96, 82, 20));
        _vote3CheckBox.setText("VOTE YES");
        _castVoteButton.setBounds(new Rectangle(193, 176, 131, 32));
        _castVoteButton.setText("Cast Vote");
        _castVoteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _castVoteButton_actionPerformed(e);
            }
        });
        jLabel1.setText("Who\'s influencing decision:");
        jLabel1.setBounds(new Rectangle(16, 7, 165, 22));
        jLabel2.setText("Decision to influence:");
        jLabel2.setBounds(new Rectangle(191, 7, 163, 20));
        _dec1ValueTextField.setBounds(new Rectangle(331, 35, 31, 22));
        _dec1ValueTextField.setEditable(false);
        _dec1ValueTextField.setBorder(BorderFactory.createEtchedBorder());
        _dec1ValueTextField.setBackground(Color.lightGray);
        _dec2ValueTextField.setBackground(Color.lightGray);
        _dec2ValueTextField.setBorder(BorderFactory.createEtchedBorder());
        _dec2ValueTextField.setEditable(false);
        _dec2ValueTextField.setBounds(new Rectangle(330, 65, 31, 22));
        _dec3ValueTextField.setBackground(Color.lightGray);
        _dec3ValueTextField.setBorder(BorderFactory.createEtchedBorder());
        _dec3ValueTextField.setEditable(false);
        _dec3ValueTextField.setBounds(new Rectangle(330, 95, 31, 22));
        jScrollPane2.setBounds(new Rectangle(449, 38, 171, 173));
        jLabel3.setText("Current Scores");
        jLabel3.setBounds(new Rectangle(445, 9, 174, 24));
        this.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(_influencerList, null);
        this.add(jLabel1, null);
        this.add(_dec1TextField, null);
        this.add(jLabel2, null);
        this.add(_dec2TextField, null);
        this.add(_dec3TextField, null);
        this.add(_dec1ValueTextField, null);
        this.add(_dec2ValueTextField, null);
        this.add(_dec3ValueTextField, null);
        this.add(_vote2CheckBox, null);
        this.add(_vote3CheckBox, null);
        this.add(_vote1CheckBox, null);
        this.add(jScrollPane2, null);
        jScrollPane2.getViewport().add(_currentScoreList, null);
        this.add(jLabel3, null);
        this.add(_castVoteButton, null);
        // Whenever the selection changes, the value fields are recomputed from the whole current
        // selection, so they show the combined influence of all the selected persons on each
        // decision.
        _influencerList.addListSelectionListener(new
            javax.swing.event.ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                Object[] selectedPeople = _influencerList.getSelectedValues();
                Decision[] decisions = DecisionManager.getInstance().
                    getDecisions();
                Person[] influencers = new Person[selectedPeople.length];
                for (int i = 0; i < selectedPeople.length; i++) {
                    // The cast holds because setData fills this list only with the Person array
                    // from getPlayerVoters.
                    influencers[i] = (Person) selectedPeople[i];
                }
                _dec1ValueTextField.setText(String.valueOf(decisions[0].
                    influenceAmount(influencers)));
                _dec2ValueTextField.setText(
                    String.valueOf(decisions[1].influenceAmount(influencers)));
                _dec3ValueTextField.setText(
                    String.valueOf(decisions[2].influenceAmount(influencers)));
            }
        });
    }

    /**
     * Each checkbox gives one digit, 1 for yes and 0 for no, in decision order. With only the
     * first box ticked, votes is " 1 0 0", and two selected persons with short names A and B add "
     * A 1 0 0 B 1 0 0" to the order.
     */
    void _castVoteButton_actionPerformed(ActionEvent e) {
        StringBuffer sb = new StringBuffer();
        String votes = "";
        if (_vote1CheckBox.isSelected()) {
            votes += " 1";
        }
        else {
            votes += " 0";
        }
        if (_vote2CheckBox.isSelected()) {
            votes += " 1";
        }
        else {
            votes += " 0";
        }
        if (_vote3CheckBox.isSelected()) {
            votes += " 1";
        }
        else {
            votes += " 0";
        }
        Object[] people = _influencerList.getSelectedValues();
        // A click with nothing selected adds nothing to the order, but still refreshes the data.
        for (int i = 0; i < people.length; i++) {
            sb.append(" " + ( (Person) people[i]).getShortName()
                      + votes);
            ( (Person) people[i]).
                clearPlayerInfluence();
        }
        _order += sb.toString();
        setData();
        // The built-up order is only submitted once setData finds no voters left. Until then, each
        // click just adds to _order.
        if (_noMoreVotes) {
            OrderProcesser.getInstance().castVote(_playernumber, _order);
            setEnabledItems();
        }
    }
}
