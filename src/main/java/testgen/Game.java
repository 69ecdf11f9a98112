/*
 * Central singleton that holds the turn number, the current phase and a submitted flag for each
 * player, and saves and restores the whole game through the manager singletons. init either builds
 * a new game and writes it, or loads existing data. Loading reads data.dat locally or a Reader
 * from the network, hands each line to a manager according to its first token, and then reloads
 * queued orders from orders.dat. saveGame writes the GAME line first, then each manager's lines,
 * and writes orders to a separate file.
 */
package testgen;

import UI.CommManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.util.StringTokenizer;

public class Game {
    /**
     * This fixed player count sizes _whoSubmitted and the GAME save line, so a save holds exactly
     * this many submit flags after the turn number.
     */
    public final static int NOPLAYERS = 5;
    
    PlayerManager _pm = PlayerManager.getInstance();
    BidManager _bm = BidManager.getInstance();
    PersonManager _perm = PersonManager.getInstance();
    DecisionManager _dm = DecisionManager.getInstance();
    ItemManager _im = ItemManager.getInstance();
    OrderManager _om = OrderManager.getInstance();
    MessageManager _mm = MessageManager.getInstance();
    TradeManager _tm = TradeManager.getInstance();
    
    /**
     * Created eagerly when the class loads, so the manager fields above are taken from their
     * singletons at that moment.
     */
    private static Game _game = new Game();
    
    boolean _localGame = false;
    
    int _gameTurn = 0;
    
    // players submit orders
    public final static int QUEUEING=0;
    // players bid
    public final static int BIDDING=1;
    // players influence decisions
    public final static int INFLUENCING=2;
    // players cast votes
    public final static int CASTING=3;
    
    private int _gameState = QUEUEING;
    
    /**
     * One entry per player: 0 means not yet submitted and 1 means submitted. They are saved and
     * loaded as plain ints, so any nonzero value that is loaded counts as submitted.
     */
    private int[] _whoSubmitted = new int[NOPLAYERS];
    
    /**
     * Static, so once a load succeeds, every later loadGameData call returns without reading.
     */
    private static boolean _dataLoaded = false;
	
	private boolean _isServer = false;
    
    private Game() {
    
    }
    
    public static Game getInstance() {
        return _game;
    }
    
    /**
     * Exceptions here are only printed; saveGame and readGameData exit the process themselves when
     * they fail.
     */
    public void init(boolean newGame) {
        try{
            if(newGame) {
                _pm.createNewPlayers(NOPLAYERS);
                _bm.createNewBids(NOPLAYERS);
                _perm.createNewPeople();
                _dm.createNewDecisions();
                _im.addItem();
                
                saveGame();
            }
            else {
                loadGameData();
            }

        }

        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    // this is the main data load; call in any mode
    public void loadGameData() {
        // if we've already loaded data, do nothing at all.
        if(_dataLoaded) {
            return;
        }

        readGameData();
    }
    
    // always reloads the game data, locally or from the network
    public void readGameData() {
        try{
        
            Reader fr = null;
            
            // Local mode reads data.dat; otherwise the data comes as a Reader from
            // CommManager.getNetTurn.
            if(isLocal()) {
                fr = new FileReader("data.dat");
            } else {
                fr = CommManager.getInstance().getNetTurn();
            }
            loadData(fr);
            fr.close();
            
            // load saved orders, if any
            File f = new File("orders.dat");
            if (f.exists())
            {
                fr = new FileReader(f);
                loadOrders(fr);
            }
            
            fr.close();
            
            // Set only after both reads finish; on any exception the process exits with status 1
            // instead.
            _dataLoaded = true;
        } catch(Exception e) {
            e.printStackTrace();
            System.exit(1);
        }        
    
    }
	
	public boolean isServer()
	{
		return _isServer;
	}
	
	public void setServer()
	{
		_isServer = true;
	}
    
    public void saveGame() {
        try
        {
            // Passing false overwrites the file; the GAME line goes first, though loadData accepts
            // record lines in any order.
            FileWriter fw = new FileWriter("data.dat", false);
            // write game data
            fw.write(saveString() + "\n");
            // write player data
            _pm.save(fw);
            // write bid data
            _bm.save(fw);
            // write people data
            _perm.save(fw);
            // write decisions, if any
            _dm.save(fw);
            // write items
            _im.save(fw);
            // write trades
            _tm.save(fw);
            // write any saved messages (game data)
            _mm.save(fw);
            
            fw.close();
            
            // Orders go in their own file so that loadOrders can pass every line to OrderManager
            // without a type check.
            fw = new FileWriter("orders.dat", false);
            _om.save(fw);
            fw.close();
        } catch(IOException e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    /**
     * Copies data.dat line by line into data.bak, replacing it; writing "\n" after each line
     * normalises line endings.
     */
    public void backUpGameData() {
        try{

        	File f = new File("data.dat");
            FileReader fr = new FileReader(f);
        	BufferedReader br = new BufferedReader(fr);
        	FileWriter fw = new FileWriter("data.bak");
        	String ibuf = null;
			
        	while ((ibuf = br.readLine()) != null) {
                fw.write(ibuf + "\n");
            }
			
        	br.close();
        	fw.close();

        } catch(Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    
    public void setLocalGame(boolean isLocal) {
        _localGame = isLocal;
    }
    
    public int getTurn() {
        return _gameTurn;
    }

    public void setTurn(int turn) {
    	// Only allows advancing by exactly one: from turn 4, only setTurn(5) is accepted, and any
    	// other value throws and leaves the turn unchanged.
    	if (turn == _gameTurn + 1)
    		_gameTurn = turn;
    	else
    		throw new RuntimeException("Can't increment game turn by more or less than one");
    }

    private String saveString() {
        StringBuffer sb = new StringBuffer();
        // Produces, for example, "GAME 1 4 0 1 0 0 1" for state BIDDING, turn 4, and players 1 and
        // 4 submitted; load reads the tokens in the same order.
        sb.append("GAME " + _gameState + " " + _gameTurn);
        for(int i = 0; i < NOPLAYERS; i++) {
            sb.append(" " + _whoSubmitted[i]);
        }
        
        return sb.toString();
    }
    
    /**
     * Needs 2 + NOPLAYERS numeric tokens after GAME; fewer throws NoSuchElementException, and
     * extra tokens are ignored.
     */
    private void load(String values) {
        StringTokenizer st = new StringTokenizer(values);
        st.nextToken(); // string "GAME"
        _gameState = Integer.parseInt(st.nextToken());
        _gameTurn = Integer.parseInt(st.nextToken());
        for(int i = 0; i < NOPLAYERS; i++) {
            _whoSubmitted[i] = Integer.parseInt(st.nextToken());
        }
    }
    
    public boolean isLocal()
    {
        return _localGame;
    }
    
    public String getStateText()
    {
        switch(_gameState)
        {
            case QUEUEING:
                return "Queuing";
            case BIDDING:
                return "Bidding";
            case INFLUENCING:
                return "Influencing";
            case CASTING:
                return "Casting Votes";
            default:
                return "UNKNOWN";
        }
    }
    
    private void loadData(Reader fr)
        throws IOException
    {
        BufferedReader br = new BufferedReader(fr);
        String ibuf = null;
        String dataType = null;
       
        // Every manager is emptied first because their add methods append, so a reload replaces
        // state rather than duplicating it; the game's own fields change only if a GAME line
        // appears.
        _pm.clear();
        _bm.clear();
        _perm.clear();
        _im.clear();
        _dm.clear();
        _mm.clear();
        _tm.clear();
        
        // Each line goes to the manager named by its first token; unknown tokens are skipped, and
        // a blank line throws because it has no token.
        while((ibuf = br.readLine()) != null) {
            StringTokenizer st = new StringTokenizer(ibuf);
            dataType = st.nextToken();
            if(dataType.equals("GAME")) {
                load(ibuf);
            }
            if(dataType.equals("PLAYER")) {
                _pm.addPlayer(ibuf);
            }
            if(dataType.equals("BID")) {
                _bm.addBid(ibuf);
            }
            if(dataType.equals("PERSON")) {
                _perm.addPerson(ibuf);
            }
            if(dataType.equals("ITEM")) {
                _im.addItem(ibuf);
            }
            if(dataType.equals("DECISION")) {
                _dm.addDecision(ibuf);
            }
            if(dataType.equals("MSG")) {
                _mm.addMessage(ibuf);
            }
            if(dataType.equals("TRADE")) {
                _tm.addTrade(ibuf);
            }
        }
        // When the data held no PERSON lines, a fresh set of people is created, so a load without
        // people still gets a starting set.
        if(PersonManager.getInstance().getPeople().length == 0) {
            PersonManager.getInstance().createNewPeople();
        }
    }
    
    private void loadOrders(Reader fr)
        throws IOException
    {      
        // Only the server announces the reload to players.
        if (_game.isServer())
            OrderProcesser.getInstance().sendMessage(Message.GAMEMESSAGE, "Server restart; reloading orders");
        // The buffer is cleared before reading, so orders from an earlier load are not kept twice.
        _om.clearOrderBuffer();
        
        BufferedReader br = new BufferedReader(fr);
        String ibuf = null;
        
        while((ibuf = br.readLine()) != null) {
             _om.addOrder(ibuf);
        }
    }
    
    public int getState()
    {
        return _gameState;
    }
    
    public boolean hasSubmitted(int playernum)
    {
        return (_whoSubmitted[playernum] != 0);
    }
    
    public void submit(int playernum)
    {
        _whoSubmitted[playernum] = 1;
    }
    
    /**
     * Accepts any int with no transition check; an unknown value shows as UNKNOWN in getStateText.
     */
    public void setState(int state)
    {
        _gameState = state;
        System.out.println("Changed state to " + getStateText());
    }
    
    public boolean allSubmitted()
    {
        // Checks all NOPLAYERS slots and returns false at the first player whose flag is 0.
        for(int i = 0; i < NOPLAYERS; ++i)
        {
            if(hasSubmitted(i) == false)
            {
                return false;
            }
        }
        return true;
    }
    
    public void clearSubmit()
    {
        for(int i = 0; i < NOPLAYERS; ++i)
        {
            _whoSubmitted[i] = 0;
        }        
    }
    
    public static void main(String[] args) {
        // With no arguments the saved game is loaded; any argument starts a new game, which
        // overwrites data.dat.
        if(args.length == 0) {
            Game.getInstance().init(false);
        }
        else {
            Game.getInstance().init(true);
        }
    }
}
