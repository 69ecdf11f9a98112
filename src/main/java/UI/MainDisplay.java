/*
 * Builds a Swing panel that shows one player's view of the game: read-only influence text for each
 * position and clan, the list of decisions, the players who have not yet submitted, the turn and
 * phase, and a panel whose type depends on the phase. The constructor resolves the player number,
 * setData fills every widget from the Game, PersonManager, DecisionManager and PlayerManager
 * singletons, and jbInit then places each widget at fixed coordinates and loads the images. reload
 * rereads the game data and swaps in a fresh phase panel. main opens one framed window per
 * requested player.
 */
package UI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import testgen.Decision;
import testgen.DecisionManager;
import testgen.Game;
import testgen.Person;
import testgen.PersonManager;
import testgen.Player;
import testgen.PlayerManager;

public class MainDisplay extends JPanel
{
  /**
   * Position text fields are filled by setData from PersonManager and made read-only in jbInit, so
   * they only change when reload calls setData again.
   */
  JTextField _consortTextField = new JTextField();
  JTextField _warlordTextField = new JTextField();
  JTextField _archBishopTextField = new JTextField();
  JTextField _treasurerTextField = new JTextField();
  /**
   * Label text is the long name joined directly to the influence amount for the same short code,
   * and it is computed once when the field is initialised; setData and reload never touch the
   * labels, so they keep their construction-time values.
   */
  JLabel _consortLoverLabel = new JLabel(Person.convertShortNameToLong("CL") + Person.getInfluenceAmount("CL"));
  JTextField _consortLoverTextField = new JTextField();
  JTextField _consortFriendTextField = new JTextField();
  JTextField _consortMaidTextField = new JTextField();
  JTextField _warlordNavyTextField = new JTextField();
  JTextField _warlordGuardTextField = new JTextField();
  JTextField _warlordArmyTextField = new JTextField();
  JTextField _archLokiTextField = new JTextField();
  JTextField _archSetTextField = new JTextField();
  JTextField _archNoruTextField = new JTextField();
  JTextField _treasureHeadAccTextField = new JTextField();
  JTextField _treasureTaxCollectorTextField = new JTextField();
  JTextField _lyornTextField = new JTextField();
  JTextField _dragonTextField = new JTextField();
  JTextField _jheggulaTextField = new JTextField();
  JTextField _tiassaTextField = new JTextField();
  JTextField _yendiTextField = new JTextField();
  JTextField _dzurTextField = new JTextField();
  JLabel _dragonLabel = new JLabel(Person.convertShortNameToLong("HD") + Person.getInfluenceAmount("HD"));
  JLabel _lyornLabel = new JLabel(Person.convertShortNameToLong("HL") + Person.getInfluenceAmount("HL"));
  JLabel _jheggulaLabel = new JLabel(Person.convertShortNameToLong("HJ") + Person.getInfluenceAmount("HJ"));
  JLabel _yendiLabel = new JLabel(Person.convertShortNameToLong("HY") + Person.getInfluenceAmount("HY"));
  JLabel _tiassaLabel = new JLabel(Person.convertShortNameToLong("HT") + Person.getInfluenceAmount("HT"));
  JLabel _dzurLabel = new JLabel(Person.convertShortNameToLong("HZ") + Person.getInfluenceAmount("HZ"));
  JPanel _playerInfoPanel = new JPanel();
  /**
   * Shows every Decision returned by DecisionManager; the default JList renderer displays each
   * entry's toString.
   */
  JList _decisionList = new JList();
  JLabel jLabel10 = new JLabel();
  /**
   * Stays -1 until the constructor looks up the player; showMessagePanel and setData pass it on to
   * the panels they create.
   */
  private int _playernumber = -1;
  /**
   * Static, so every MainDisplay in the process shares one Game instance; when main opens several
   * windows, all of them read and reload the same game state.
   */
  private static Game _game=Game.getInstance();

  JLabel _consortFriendLabel = new JLabel(Person.convertShortNameToLong("CF") + Person.getInfluenceAmount("CF"));
  JButton _reloadButton = new JButton();
  JTextField _gameStatusTextField = new JTextField();
  JLabel jLabel15 = new JLabel();
  /**
   * Filled by setData with only the players whose submission the Game has not recorded; it sits
   * inside jScrollPane4.
   */
  JList _notSubmittedList = new JList();
  JLabel jLabel16 = new JLabel();
  JScrollPane jScrollPane4 = new JScrollPane();
  JTextField _statusTextField = new JTextField();
  JLabel _consortMaidLabel = new JLabel(Person.convertShortNameToLong("CM") + Person.getInfluenceAmount("CM"));
  JLabel _warlordNavyLabel = new JLabel(Person.convertShortNameToLong("AN") + Person.getInfluenceAmount("AN"));
  JLabel _consortLabel = new JLabel(Person.convertShortNameToLong("C") + Person.getInfluenceAmount("C"));
  JLabel _warlordLabel = new JLabel(Person.convertShortNameToLong("W") + Person.getInfluenceAmount("W"));
  JLabel _warlordGuardLabel = new JLabel(Person.convertShortNameToLong("CG") + Person.getInfluenceAmount("CG"));
  JLabel _warlordArmyLabel = new JLabel(Person.convertShortNameToLong("CA") + Person.getInfluenceAmount("CA"));
  JLabel _archLabel = new JLabel(Person.convertShortNameToLong("A") + Person.getInfluenceAmount("A"));
  JLabel _treasurerLabel = new JLabel(Person.convertShortNameToLong("T") + Person.getInfluenceAmount("T"));
  JLabel _archSetLabel = new JLabel(Person.convertShortNameToLong("PS") + Person.getInfluenceAmount("PS"));
  JLabel _archLokiLabel = new JLabel(Person.convertShortNameToLong("PL") + Person.getInfluenceAmount("PL"));
  JLabel _archNoruLabel = new JLabel(Person.convertShortNameToLong("PN") + Person.getInfluenceAmount("PN"));
  JLabel _treasureTaxCollectorLabel = new JLabel(Person.convertShortNameToLong("TC") + Person.getInfluenceAmount("TC"));
  JLabel _treasureHeadAccLabel = new JLabel(Person.convertShortNameToLong("AC") + Person.getInfluenceAmount("AC"));
  /**
   * Placeholder that setData replaces before jbInit adds it to the layout, so this instance is
   * never shown.
   */
  JPanel _influencePanel = new InfluencePanel();

  JLabel jLabel1 = new JLabel();
  JButton _messagesButton = new JButton();
  JLabel _warlordImageLabel = new JLabel();
  JLabel _consortImageLabel = new JLabel();
  JLabel _archPriestImageLabel = new JLabel();
  JLabel _treasurerImageLabel= new JLabel();
  JLabel _clanImageLabel = new JLabel();
  JLabel _emperorImageLabel = new JLabel();
  JLabel jLabel2 = new JLabel();

public void addImage()
{
}
  public void showMessagePanel()
  {
    // Each call opens a separate window, so pressing Messages twice gives two windows; the frame
    // keeps the JFrame default close action, so closing it hides it rather than ending the
    // program.
    JFrame frame = new JFrame("Messages for "+PlayerManager.getInstance().getPlayer(_playernumber).getPlayerName());
    frame.getContentPane().setLayout(new FlowLayout());
    // The MessagePanel is built for this display's player number, so the constructor must have set
    // _playernumber first.
    frame.getContentPane().add(new MessagePanel(_playernumber));
    frame.setSize(720,630);
    frame.show();
    frame.toFront();
  }

  /**
   * Order matters: the game is initialised before the player lookup, setData must run before
   * jbInit because jbInit sizes and adds whichever phase panel setData chose, and an exception
   * from jbInit is only printed, leaving a partly built panel on screen.
   */
  public MainDisplay(String playerName)
  {
    _game.init(false);
    _playernumber=PlayerManager.getInstance().getPlayer(playerName).getPlayerNumber();
    // A player number of -1 ends the whole process with status 1 before any widget is filled.
    if (_playernumber==-1)
    {
      System.out.println("Must enter a valid player name");
      System.exit(1);
    }
    setData();
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

	/**
	 * Recomputes every displayed value from the singletons; it runs once from the constructor and
	 * again on each reload, and it replaces _influencePanel without adding it to any container, so
	 * callers must place the new panel themselves.
	 */
	private void setData()
	{
		// The game state picks the phase panel: QUEUEING or BIDDING gives a QueuePanel,
		// INFLUENCING an InfluencePanel, and every other state a CastPanel.
		if (_game.getState()==Game.QUEUEING || _game.getState()==Game.BIDDING)
			_influencePanel = new QueuePanel(_playernumber,this);
		else if (_game.getState()==Game.INFLUENCING)
			_influencePanel = new InfluencePanel(_playernumber,this);
		else
			_influencePanel = new CastPanel(_playernumber,this);

		PersonManager pm = PersonManager.getInstance();

  Decision [] d=DecisionManager.getInstance().getDecisions();
	_decisionList.setListData(d);

  Player [] players=PlayerManager.getInstance().getPlayers();
  // Collects players whose submission the Game has not recorded; for example, if one of four
  // players has submitted, the list shows the other three, and once all have submitted the list is
  // empty.
  ArrayList noSubmit = new ArrayList();
  for (int i=0;i<players.length;i++)
  {
    if (!_game.hasSubmitted(players[i].getPlayerNumber()))
      noSubmit.add(players[i]);
  }
  // Copies into a typed array of exactly the collected size because setListData takes an array,
  // not the list.
  Player [] p = new Player [noSubmit.size()];
  noSubmit.toArray(p);
  _notSubmittedList.setListData(p);

  // Text is "Turn:" directly followed by the turn number, a space and the state text, so turn 3
  // shows "Turn:3 " then the phase wording.
  _gameStatusTextField.setText("Turn:" + _game.getTurn() + " " + _game.getStateText());

	// Each field uses the same short code as its matching label, so the label and field for one
	// person always refer to the same PersonManager entry.
	_dragonTextField.setText(pm.getPerson("HD").getInfluenceInfo());
  _yendiTextField.setText(pm.getPerson("HY").getInfluenceInfo());
  _tiassaTextField.setText(pm.getPerson("HT").getInfluenceInfo());
  _dzurTextField.setText(pm.getPerson("HZ").getInfluenceInfo());
  _jheggulaTextField.setText(pm.getPerson("HJ").getInfluenceInfo());
  _lyornTextField.setText(pm.getPerson("HL").getInfluenceInfo());

  _warlordNavyTextField.setText(pm.getPerson("AN").getInfluenceInfo());
  _warlordGuardTextField.setText(pm.getPerson("CG").getInfluenceInfo());
  _warlordArmyTextField.setText(pm.getPerson("CA").getInfluenceInfo());

  _archLokiTextField.setText(pm.getPerson("PL").getInfluenceInfo());
  _archSetTextField.setText(pm.getPerson("PS").getInfluenceInfo());
  _archNoruTextField.setText(pm.getPerson("PN").getInfluenceInfo());

  _treasureHeadAccTextField.setText(pm.getPerson("AC").getInfluenceInfo());
  _treasureTaxCollectorTextField.setText(pm.getPerson("TC").getInfluenceInfo());

	_consortLoverTextField.setText(pm.getPerson("CL").getInfluenceInfo());
	_consortMaidTextField.setText(pm.getPerson("CM").getInfluenceInfo());
	_consortFriendTextField.setText(pm.getPerson("CF").getInfluenceInfo());
  _consortTextField.setText(pm.getPerson("C").getInfluenceInfo());
  _warlordTextField.setText(pm.getPerson("W").getInfluenceInfo());
  _archBishopTextField.setText(pm.getPerson("A").getInfluenceInfo());
  _treasurerTextField.setText(pm.getPerson("T").getInfluenceInfo());
	}
  //Component initialization
  private void jbInit() throws Exception
  {
    // The layout is sized 851 by 700 to match the panel; every child is then placed by its own
    // setBounds rectangle of x, y, width and height, so moving a widget means editing its
    // rectangle.
    this.setLayout(new XYLayout(851,700));
    this.setSize(new Dimension(851,700));
    // Each position field repeats the same four steps: light gray background, etched border,
    // read-only, and a fixed rectangle.
    _consortTextField.setBackground(Color.lightGray);
    _consortTextField.setBorder(BorderFactory.createEtchedBorder());
    _consortTextField.setEditable(false);
    _consortTextField.setBounds(new Rectangle(165,124,111,22));
    _warlordTextField.setBackground(Color.lightGray);
    _warlordTextField.setBorder(BorderFactory.createEtchedBorder());
    _warlordTextField.setEditable(false);
    _warlordTextField.setBounds(new Rectangle(329,124,111,22));
    _archBishopTextField.setBackground(Color.lightGray);
    _archBishopTextField.setBorder(BorderFactory.createEtchedBorder());
    _archBishopTextField.setEditable(false);
    _archBishopTextField.setBounds(new Rectangle(505,124,111,22));
    _treasurerTextField.setBackground(Color.lightGray);
    _treasurerTextField.setBorder(BorderFactory.createEtchedBorder());
    _treasurerTextField.setEditable(false);
    _treasurerTextField.setBounds(new Rectangle(675,124,111,22));
    _consortLoverLabel.setHorizontalAlignment(SwingConstants.CENTER);
    _consortLoverLabel.setBounds(new Rectangle(137,296,180,22));
    _consortLoverTextField.setBackground(Color.lightGray);
    _consortLoverTextField.setBorder(BorderFactory.createEtchedBorder());
    _consortLoverTextField.setEditable(false);
    _consortLoverTextField.setBounds(new Rectangle(167,321,112,22));
    _consortFriendTextField.setBackground(Color.lightGray);
    _consortFriendTextField.setBorder(BorderFactory.createEtchedBorder());
    _consortFriendTextField.setEditable(false);
    _consortFriendTextField.setBounds(new Rectangle(165,277,114,22));
    _consortMaidTextField.setBackground(Color.lightGray);
    _consortMaidTextField.setBorder(BorderFactory.createEtchedBorder());
    _consortMaidTextField.setEditable(false);
    _consortMaidTextField.setBounds(new Rectangle(166,371,114,22));
    _warlordNavyTextField.setBackground(Color.lightGray);
    _warlordNavyTextField.setBorder(BorderFactory.createEtchedBorder());
    _warlordNavyTextField.setEditable(false);
    _warlordNavyTextField.setBounds(new Rectangle(330,279,112,22));
    _warlordGuardTextField.setBackground(Color.lightGray);
    _warlordGuardTextField.setBorder(BorderFactory.createEtchedBorder());
    _warlordGuardTextField.setEditable(false);
    _warlordGuardTextField.setBounds(new Rectangle(330,324,114,22));
    _warlordArmyTextField.setBackground(Color.lightGray);
    _warlordArmyTextField.setBorder(BorderFactory.createEtchedBorder());
    _warlordArmyTextField.setEditable(false);
    _warlordArmyTextField.setBounds(new Rectangle(330,371,114,22));
    _archLokiTextField.setBackground(Color.lightGray);
    _archLokiTextField.setBorder(BorderFactory.createEtchedBorder());
    _archLokiTextField.setEditable(false);
    _archLokiTextField.setBounds(new Rectangle(510,370,114,22));
    _archSetTextField.setBackground(Color.lightGray);
    _archSetTextField.setBorder(BorderFactory.createEtchedBorder());
    _archSetTextField.setEditable(false);
    _archSetTextField.setBounds(new Rectangle(508,279,112,22));
    _archNoruTextField.setBackground(Color.lightGray);
    _archNoruTextField.setBorder(BorderFactory.createEtchedBorder());
    _archNoruTextField.setEditable(false);
    _archNoruTextField.setBounds(new Rectangle(508,324,114,22));
    _treasureHeadAccTextField.setBackground(Color.lightGray);
    _treasureHeadAccTextField.setBorder(BorderFactory.createEtchedBorder());
    _treasureHeadAccTextField.setEditable(false);
    _treasureHeadAccTextField.setBounds(new Rectangle(676,324,114,22));
    _treasureTaxCollectorTextField.setBackground(Color.lightGray);
    _treasureTaxCollectorTextField.setBorder(BorderFactory.createEtchedBorder());
    _treasureTaxCollectorTextField.setEditable(false);
    _treasureTaxCollectorTextField.setBounds(new Rectangle(676,279,112,22));
    _lyornTextField.setBackground(Color.lightGray);
    _lyornTextField.setBorder(BorderFactory.createEtchedBorder());
    _lyornTextField.setEditable(false);
    _lyornTextField.setBounds(new Rectangle(20,236,116,22));
    _dragonTextField.setBackground(Color.lightGray);
    _dragonTextField.setBorder(BorderFactory.createEtchedBorder());
    _dragonTextField.setEditable(false);
    _dragonTextField.setBounds(new Rectangle(20,196,115,22));
    _jheggulaTextField.setBackground(Color.lightGray);
    _jheggulaTextField.setBorder(BorderFactory.createEtchedBorder());
    _jheggulaTextField.setEditable(false);
    _jheggulaTextField.setBounds(new Rectangle(20,275,115,22));
    _tiassaTextField.setBackground(Color.lightGray);
    _tiassaTextField.setBorder(BorderFactory.createEtchedBorder());
    _tiassaTextField.setEditable(false);
    _tiassaTextField.setBounds(new Rectangle(20,354,117,22));
    _yendiTextField.setBackground(Color.lightGray);
    _yendiTextField.setBorder(BorderFactory.createEtchedBorder());
    _yendiTextField.setEditable(false);
    _yendiTextField.setBounds(new Rectangle(20,316,116,22));
    _dzurTextField.setBackground(Color.lightGray);
    _dzurTextField.setBorder(BorderFactory.createEtchedBorder());
    _dzurTextField.setEditable(false);
    _dzurTextField.setBounds(new Rectangle(20,392,117,22));
    _dragonLabel.setToolTipText("");
    _dragonLabel.setBounds(new Rectangle(28,175,105,20));
    _lyornLabel.setBounds(new Rectangle(13,217,204,20));
    _lyornLabel.setToolTipText("");
    _jheggulaLabel.setBounds(new Rectangle(44,255,72,20));
    _jheggulaLabel.setToolTipText("");
    _yendiLabel.setBounds(new Rectangle(32,298,97,20));
    _yendiLabel.setToolTipText("");
    _tiassaLabel.setBounds(new Rectangle(24,336,115,20));
    _tiassaLabel.setToolTipText("");
    _dzurLabel.setBounds(new Rectangle(20,374,172,20));
    _dzurLabel.setToolTipText("");
    _playerInfoPanel.setBorder(BorderFactory.createEtchedBorder());
    // Coordinates of the widgets added to _playerInfoPanel below are relative to this panel, whose
    // top-left corner sits at 18,423 in the main panel.
    _playerInfoPanel.setBounds(new Rectangle(18,423,817,250));
    _playerInfoPanel.setLayout(new XYLayout(964,224));
    _decisionList.setBounds(new Rectangle(620,13,187,54));
    jLabel10.setText("Decisions:");
    jLabel10.setBounds(new Rectangle(540,13,73,20));
    _consortFriendLabel.setHorizontalAlignment(SwingConstants.CENTER);
    _consortFriendLabel.setBounds(new Rectangle(165,253,113,22));
    _reloadButton.setBounds(new Rectangle(16,217,102,28));
    _reloadButton.setText("RELOAD");
    // The anonymous listener forwards to _reloadButton_actionPerformed, which calls reload.
    _reloadButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        _reloadButton_actionPerformed(e);
      }
    });
    _gameStatusTextField.setBounds(new Rectangle(13,58,147,22));
    _gameStatusTextField.setEditable(false);
    _gameStatusTextField.setBorder(BorderFactory.createEtchedBorder());
    _gameStatusTextField.setBackground(Color.lightGray);
    jLabel15.setText("Game Turn and Phase");
    jLabel15.setBounds(new Rectangle(14,36,144,22));
    jLabel16.setText("Have not submitted:");
    jLabel16.setBounds(new Rectangle(12,82,145,25));
    // Sized to hold the not-submitted list, which is added to its viewport further down.
    jScrollPane4.setBounds(new Rectangle(13,106,147,76));
    _statusTextField.setBounds(new Rectangle(8,8,795,22));
    _statusTextField.setEditable(false);
    _statusTextField.setBorder(BorderFactory.createLoweredBevelBorder());
    _consortMaidLabel.setHorizontalAlignment(SwingConstants.CENTER);
    _consortMaidLabel.setBounds(new Rectangle(164,349,116,19));
    _warlordNavyLabel.setHorizontalAlignment(SwingConstants.CENTER);
    _warlordNavyLabel.setBounds(new Rectangle(297,255,183,20));
    _consortLabel.setBounds(new Rectangle(156,97,134,22));
    _warlordLabel.setBounds(new Rectangle(305,100,173,17));
    _warlordGuardLabel.setHorizontalAlignment(SwingConstants.CENTER);
    _warlordGuardLabel.setBounds(new Rectangle(330,302,113,18));
    _warlordArmyLabel.setHorizontalAlignment(SwingConstants.CENTER);
    _warlordArmyLabel.setBounds(new Rectangle(328,350,117,17));
    _archLabel.setBounds(new Rectangle(487,100,169,17));
    _treasurerLabel.setBounds(new Rectangle(660,97,164,23));
    _archSetLabel.setHorizontalAlignment(SwingConstants.CENTER);
    _archSetLabel.setBounds(new Rectangle(508,255,112,20));
    _archLokiLabel.setHorizontalAlignment(SwingConstants.CENTER);
    _archLokiLabel.setBounds(new Rectangle(466,348,203,21));
    _archNoruLabel.setHorizontalAlignment(SwingConstants.CENTER);
    _archNoruLabel.setBounds(new Rectangle(475,302,176,19));
    _treasureTaxCollectorLabel.setBounds(new Rectangle(652,255,177,20));
    _treasureHeadAccLabel.setBounds(new Rectangle(654,301,178,20));
    // Must match the rectangle that reload applies to the replacement panel, or the phase panel
    // would move after a reload.
    _influencePanel.setBounds(new Rectangle(179,28,627,220));
    jLabel1.setToolTipText("");
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setText("The Clans");
    jLabel1.setBounds(new Rectangle(34,72,82,22));
    _messagesButton.setBounds(new Rectangle(16,185,102,28));
    _messagesButton.setText("Messages");
    _messagesButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        _messagesButton_actionPerformed(e);
      }
    });
    _warlordImageLabel.setBorder(BorderFactory.createEtchedBorder());
    _warlordImageLabel.setHorizontalAlignment(SwingConstants.CENTER);
    _warlordImageLabel.setBounds(new Rectangle(327,155,116,76));
    _consortImageLabel.setBounds(new Rectangle(163,155,116,76));
    _consortImageLabel.setBorder(BorderFactory.createEtchedBorder());
    _consortImageLabel.setHorizontalAlignment(SwingConstants.CENTER);
    _archPriestImageLabel.setBounds(new Rectangle(504,155,116,76));
    _archPriestImageLabel.setBorder(BorderFactory.createEtchedBorder());
    _archPriestImageLabel.setHorizontalAlignment(SwingConstants.CENTER);
    _treasurerImageLabel.setBounds(new Rectangle(672,155,116,76));
    _treasurerImageLabel.setBorder(BorderFactory.createEtchedBorder());
    _treasurerImageLabel.setHorizontalAlignment(SwingConstants.CENTER);
    _clanImageLabel.setBounds(new Rectangle(17,93,116,76));
    _clanImageLabel.setBorder(BorderFactory.createEtchedBorder());
    _clanImageLabel.setHorizontalAlignment(SwingConstants.CENTER);
    _emperorImageLabel.setBounds(new Rectangle(369,12,116,76));
    _emperorImageLabel.setBorder(BorderFactory.createEtchedBorder());
    _emperorImageLabel.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setText("The Emperor:");
    jLabel2.setBounds(new Rectangle(274,12,87,21));
    // These widgets go into the player info panel, not the main panel, so their bounds are
    // measured from that panel's corner.
    _playerInfoPanel.add(_statusTextField, null);
    _playerInfoPanel.add(jLabel15, null);
    _playerInfoPanel.add(_gameStatusTextField, null);
    _playerInfoPanel.add(jLabel16, null);
    _playerInfoPanel.add(jScrollPane4, null);
    _playerInfoPanel.add(_influencePanel, null);
    _playerInfoPanel.add(_reloadButton, null);
    _playerInfoPanel.add(_messagesButton, null);
    jScrollPane4.getViewport().add(_notSubmittedList, null);
    // Everything from here on is added to the main panel using main-panel coordinates.
    this.add(_playerInfoPanel, null);
    this.add(jLabel10, null);
    this.add(_decisionList, null);
    this.add(_dragonTextField, null);
    this.add(_lyornTextField, null);
    this.add(_jheggulaTextField, null);
    this.add(_yendiTextField, null);
    this.add(_tiassaTextField, null);
    this.add(_dzurLabel, null);
    this.add(_dzurTextField, null);
    this.add(jLabel1, null);
    this.add(_dragonLabel, null);
    this.add(_lyornLabel, null);
    this.add(_yendiLabel, null);
    this.add(_tiassaLabel, null);
    this.add(_jheggulaLabel, null);
    this.add(_consortLoverTextField, null);
    this.add(_consortMaidLabel, null);
    this.add(_consortMaidTextField, null);
    this.add(_consortLabel, null);
    this.add(_consortFriendLabel, null);
    this.add(_consortFriendTextField, null);
    this.add(_consortLoverLabel, null);
    this.add(_treasureHeadAccTextField, null);
    this.add(_treasurerLabel, null);
    this.add(_treasureTaxCollectorLabel, null);
    this.add(_treasureTaxCollectorTextField, null);
    this.add(_archSetLabel, null);
    this.add(_archSetTextField, null);
    this.add(_archNoruLabel, null);
    this.add(_archNoruTextField, null);
    this.add(_archLokiLabel, null);
    this.add(_archLokiTextField, null);
    this.add(_warlordNavyTextField, null);
    this.add(_warlordGuardLabel, null);
    this.add(_warlordGuardTextField, null);
    this.add(_warlordArmyLabel, null);
    this.add(_warlordArmyTextField, null);
    this.add(_warlordLabel, null);
    this.add(_archLabel, null);
    this.add(_treasureHeadAccLabel, null);
    this.add(_clanImageLabel, null);
    this.add(_emperorImageLabel, null);
    this.add(_warlordNavyLabel, null);
    this.add(jLabel2, null);
    this.add(_consortImageLabel, null);
    this.add(_consortTextField, null);
    this.add(_warlordImageLabel, null);
    this.add(_archPriestImageLabel, null);
    this.add(_treasurerImageLabel, null);
    this.add(_warlordTextField, null);
    this.add(_archBishopTextField, null);
    this.add(_treasurerTextField, null);

    URL iconURL;
    ImageIcon icon;
    // Images are looked up on the classpath through the system class loader, so they must be
    // packaged under UI/images next to the classes.
    iconURL = ClassLoader.getSystemResource("UI/images/PalaceWar.jpg");
    icon = new ImageIcon(iconURL);
    _warlordImageLabel.setIcon(icon);

    iconURL = ClassLoader.getSystemResource("UI/images/PalacePriesthoods.jpg");
    icon = new ImageIcon(iconURL);
    _archPriestImageLabel.setIcon(icon);

     iconURL = ClassLoader.getSystemResource("UI/images/PalaceForeign.jpg");
    icon = new ImageIcon(iconURL);
    _treasurerImageLabel.setIcon(icon);

     iconURL = ClassLoader.getSystemResource("UI/images/PalaceRealm.jpg");
    icon = new ImageIcon(iconURL);
    _consortImageLabel.setIcon(icon);

     iconURL = ClassLoader.getSystemResource("UI/images/HighCommand.gif");
    icon = new ImageIcon(iconURL);
    _emperorImageLabel.setIcon(icon);

     iconURL = ClassLoader.getSystemResource("UI/images/Kerdudali.gif");
    icon = new ImageIcon(iconURL);
    _clanImageLabel.setIcon(icon);

 }
  /**
   * With no arguments it prints a message and returns; any second argument, whatever its value,
   * switches CommManager to a LAN game before any display is built.
   */
  public static void main(String [] args)
  {
    if (args.length<1)
    {
      System.out.println("Must specify player name");
      return;
    }
    if (args.length>1)
      CommManager.getInstance().setLanGame();
    // "ALL" opens one window per player number from 0 up to Game.NOPLAYERS - 1, named "PLAYER"
    // plus the number; with NOPLAYERS of 3 that gives PLAYER0, PLAYER1 and PLAYER2.
    if (args[0].equals("ALL"))
    {
    	for (int i=0; i<Game.NOPLAYERS;i++)
    	{
    	  startPlayerDisplay("PLAYER"+i);
    	}
    }
    else
    {
      // Only the single-player path checks for waiting messages; if MessageManager holds at least
      // one for this player, the message window opens right after the main window.
      MainDisplay md = startPlayerDisplay(args[0]);
      if (testgen.MessageManager.getInstance().getPlayerMessages(PlayerManager.getInstance().getPlayer(args[0]).getPlayerNumber()).length>0)
        md.showMessagePanel();
    }
  }

  /**
   * Builds the display for the named player and wraps it in a frame of 860 by 730, slightly larger
   * than the 851 by 700 panel, and returns the display so the caller can open its message window.
   */
  private static MainDisplay startPlayerDisplay(String player)
  {
    MainDisplay md = new MainDisplay(player);
    JFrame frame = new JFrame("The Court of the Purple Robes - "+player);
    frame.getContentPane().setLayout(new FlowLayout());
    frame.getContentPane().add(md);
    frame.setSize(860,730);
    // windowClosed fires only after the frame is disposed, so closing the window disposes it.
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosed(WindowEvent e)
      {
        // Ends the whole process, so in "ALL" mode closing any one player's window closes every
        // other window as well.
        System.exit(0);
      }
    });
    frame.show();
    return md;
  }

  void _reloadButton_actionPerformed(ActionEvent e)
  {
    reload();
  }

  /**
   * Removes the old phase panel while the field still refers to it, because setData overwrites
   * _influencePanel and the old one could no longer be found to remove; readGameData runs before
   * setData so the refreshed widgets show the new data.
   */
  public void reload()
  {
    _playerInfoPanel.remove(_influencePanel);
    _game.readGameData();
  	setData();
    // The new panel has no bounds of its own, so it gets the same rectangle jbInit used before
    // being added back and repainted.
    _influencePanel.setBounds(new Rectangle(179,28,627,220));
    _playerInfoPanel.add(_influencePanel, null);
    _playerInfoPanel.repaint();
  }

  void _gameStatusTextField_actionPerformed(ActionEvent e)
  {

  }

  /**
   * Each press calls showMessagePanel, which opens a new message window for this player.
   */
  void _messagesButton_actionPerformed(ActionEvent e)
  {
    showMessagePanel();
  }
}
