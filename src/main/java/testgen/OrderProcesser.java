package testgen;

import java.util.StringTokenizer;

/** <p> Processes orders. This is not a manager since it is a control class rather
 * than a data class. </p>
 */

public class OrderProcesser {
   /**
    * This field is filled when the single instance is built during class initialisation, so
    * Game.getInstance() must already return the game by then. The reference is kept for the life
    * of the program.
    */
   Game _game = Game.getInstance();
   // singleton pattern
   private static OrderProcesser _op = new OrderProcesser();
   private OrderProcesser() {}
   public static OrderProcesser getInstance(){ return _op; }

   /** <p> Processes a single line of text, which is to what an order was
    *  changed to write out.</p>
    * @param orderText String */
   public void processTextOrder(String orderText) {
      Order order = new Order(orderText);
      if (order.getType() == Order.BIDORDER) {
         if ((_game.getState() == Game.BIDDING) ||
            (_game.getState() == Game.QUEUEING)) {
            // ordinary bidding order
            if (order.getValue() == 0) {
               // pass on bidding
               passOnItem(order.getPlayer());
            }
            else {
               // place an actual bid
               Bid bid = BidManager.getInstance().getBid(order.getValue());
               // A bid number that belongs to someone else is reported and dropped. The player is
               // not submitted, so they still owe an order.
               if (bid.getPlayer() != order.getPlayer()) {
                  System.out.println("Order mismatch between bid and player " +
                                     orderText);
                  return;
               }
               bidForItem(bid);
            }
         }
         else {
            throw new RuntimeException("Illegal order for current game state");
         }
      }
      else if (order.getType() == Order.USEORDER) {
         if (_game.getState() == Game.INFLUENCING) {
            // A value of -1 marks a player who uses no influence this turn.
            if (order.getValue() == -1) {
               // special case: no influence
               passInfluenceTurn(order.getPlayer());
            }
            else {
               influence(order.getPlayer(), order.getRestOfOrder());
            }
         }
         else {
            throw new RuntimeException("Illegal order for current game state");
         }
      }
      else if (order.getType() == Order.CASTVOTEORDER) {
         if (_game.getState() == Game.CASTING) {
            castVote(order.getPlayer(), order.getRestOfOrder());
         }
         else {
            throw new RuntimeException("Illegal order for current game state");
         }
      }
      else if (order.getType() == Order.MESSAGEORDER) {
         // FIXME: question: do we need to test for player ability to send a message? I am assuming not.
         sendMessage(order.getPlayer(), order.getRestOfOrder().trim());
      }
      else if (order.getType() == Order.CLEARMESSAGEORDER) {
         clearMessage(order.getPlayer(), order.getRestOfOrder().trim());
      }
      else if (order.getType() == Order.MONKEYORDER) {
         monkey(order.getPlayer(), order.getRestOfOrder().trim());
      }
      else if (order.getType() == Order.TRADEORDER) {
         // The rest of the order holds the other player's number, then this player's item and the
         // other item. A missing token throws NoSuchElementException, and a bad number throws
         // NumberFormatException.
         StringTokenizer st = new StringTokenizer(order.getRestOfOrder());
         int otherplayer = Integer.parseInt(st.nextToken());
         String item = st.nextToken();
         String otheritem = st.nextToken();
         trade(order.getPlayer(),otherplayer,item,otheritem);
      }
      else {
         // Message, clear, monkey and trade orders are accepted in any game state. Bid, use and
         // vote orders throw outside their own state.
         throw new RuntimeException("Unknown order " + orderText);
      }
   }

   /** <p> Creates and puts on the stack an order that when played back will
    *  send a message. since it is an order, you don't need to be a server to
    *  do this, you just need to be a player.</p>
    * @param player int */
   public void sendMessage(int player, String message) {
      // Game messages pass Message.GAMEMESSAGE in place of a player number. The text is rebuilt as
      // an order and parsed back, so the manager stores the parsed rest of the order.
      Order order = new Order("ORDER " + player + " " + Order.MESSAGEORDER + " " + message);
      MessageManager.getInstance().addMessage(order.getRestOfOrder(),order.getPlayer());
      OrderManager.getInstance().addNonQueuedOrder(order);
      // Every message saves the game, so one turn resolution saves many times.
      _game.saveGame();
   }

   /** <p> Clears a message.</p>
    * @param player int */
   public void clearMessage(int player, String messagesToClear) {
      // A null or blank list records no order and saves nothing.
      if ((messagesToClear == null)||(messagesToClear.trim().equals(""))) {
         // nothing to do!
         return;
      }
      Order order = new Order("ORDER " + player + " " + Order.CLEARMESSAGEORDER + " " + messagesToClear);
      // each token is a message number to clear
      StringTokenizer st = new StringTokenizer(order.getRestOfOrder());
      while (st.hasMoreTokens()) {
         // A token that is not a number throws NumberFormatException. Messages already marked stay
         // marked, and the order is not recorded.
         Message m = MessageManager.getInstance().getMessage(Integer.parseInt(st.nextToken()));
         if (m != null) {
            // message may not actually exist if it has been cleared
            m.markMessage(order.getPlayer());
            // A message is deleted only once every player has marked it. Later clears of that
            // number find null and are skipped.
            if (m.seenByAll()) {
               MessageManager.getInstance().deleteMessage(m);
            }
         }
      }
      OrderManager.getInstance().addNonQueuedOrder(order);
      _game.saveGame();
   }

   /** <p> Does a monkey.</p>
    * @param stolenItem String */
   public void monkey(int player, String stolenItem) {
      Order order = new Order("ORDER " + player + " " + Order.MONKEYORDER + " " + stolenItem);
      // Steals the named item from the bid items, if it is there.
      // Check for having the monkey itself; that's half the fun
      Player p = PlayerManager.getInstance().getPlayer(player);
      Item monkey = p.getPlayerMonkey();
      // Without a monkey the search loop below does not run, so gotIt stays false. The general
      // failure message is then sent as well.
      if (_game.isServer() && (monkey == null)) {
         sendMessage(Message.GAMEMESSAGE, "Player " + p.getPlayerName() + " couldn't steal a " + stolenItem + " 'cause they have no MONKEY!");
      }
      // Now go through the items looking for the named one
      ItemManager im = ItemManager.getInstance();
      Item[] items = im.getBidItems();
      boolean gotIt = false;
      for (int i = 0; monkey != null && i < items.length; i++) {
            if (items[i].getShortName().equalsIgnoreCase(stolenItem)) {
               // we've found it
               if (_game.isServer()) {
                  sendMessage(Message.GAMEMESSAGE, "Player " + p.getPlayerName() + " steals a " + items[i].toString() + " with a naughty monkey!");
               }
               // The stolen item goes to the player and the monkey item is removed, so a monkey is
               // used up by one successful steal.
               items[i].setOwner(player);
               im.removeItem(monkey);
               gotIt = true;
               break;
            }
      }
      if (_game.isServer() && !gotIt) {
         sendMessage(Message.GAMEMESSAGE, "Player " + p.getPlayerName() + " couldn't steal a " + stolenItem);
      }
      // The order is recorded even when the steal fails. Only the server saves the game here.
      OrderManager.getInstance().addNonQueuedOrder(order);
      if (_game.isServer()) {
         _game.saveGame();
      }
   }

   /** <p> <i>Player</i> trades with <i>otherplayer</i>. represented item is swapped for otherItem.</p>
    */
   public void trade(int player, int otherplayer, String item, String otherItem) {

      TradeManager tm = TradeManager.getInstance();
      PlayerManager pm = PlayerManager.getInstance();

      Player thePlayer = pm.getPlayer(player);
      Player theOtherPlayer=pm.getPlayer(otherplayer);

      // Each player may hold only one trade per turn. A second attempt is rejected without
      // recording an order.
      if (tm.getTrade(player) != null) {
         if (_game.isServer()) {
            sendMessage(Message.GAMEMESSAGE, "Player " + thePlayer.getPlayerName() + " cannot trade twice in a single turn");
         }
         return;
      }

      Order order = new Order("ORDER " + player + " " + Order.TRADEORDER + " " + otherplayer + " " + item + " " + otherItem);
      if (_game.isServer()) {
         sendMessage(Message.GAMEMESSAGE, "Player " + thePlayer.getPlayerName() + " enters a trade with " + theOtherPlayer.getPlayerName() + " to trade a " + Item.getLongName(item) + " and a " + Item.getLongName(otherItem));
      }
      // Here the trade is only registered; matchTrades performs it during the influence turn.
      tm.addTrade(new Trade(player, otherplayer, item, otherItem));
      OrderManager.getInstance().addNonQueuedOrder(order);
      _game.saveGame();
   }


   // normal turn types

   /** <p> This is the main routine for handling a place bid order.</p>
    *  <p> It places on the stack an order indicating which player
    *  bid which value. then it submits the player for that turn. if the
    *  current player is the server, it will check to see if all players have
    *  submitted and if so will resolve the turn.</p>
    * @param bid Bid */
   public void bidForItem(Bid bid) {
      if ((_game.getState() != Game.BIDDING) && (_game.getState() != Game.QUEUEING)) {
         throw new RuntimeException("Invalid game state for a bidding order");
      }
      // Only the server clears orders here. The clear must come before the forced passes, because
      // those passes add orders of their own. Those pass orders then survive into the bidding turn
      // next to this bid.
      if ((_game.getState() == Game.QUEUEING) && _game.isServer()) {
         // first bid ends the queueing turn, so the server clears the queued orders
         OrderManager.getInstance().clearorders();
         // force those out of things
         forcePassIfNoBids();
      }
      Order order = new Order("ORDER " + bid.getPlayer() + " " +
                                    Order.BIDORDER + " " + bid.getValue());
      // Bids, passes, influence and votes use addOrder, and the turn resolvers read them back with
      // getOrders. Messages, clears, monkeys and trades use addNonQueuedOrder instead.
      OrderManager.getInstance().addOrder(order);
      // Clients also record the submission, but only the server goes on to resolve turns.
      _game.submit(bid.getPlayer());
      if (!_game.isServer()) {
         return;
      }
      // The state must switch to BIDDING here, because startBidTurn throws from any state except
      // QUEUEING.
      if (_game.getState() == Game.QUEUEING) {
         // first bid of a turn
         startBidTurn();
      }
      if (_game.allSubmitted()) {
         completeBidTurn();
      }
      _game.saveGame();
   }

   /** <p> Pass on the current item.</p>
    *  <p> enters an order and submits. The server checks of all players
    *  have submitted and complete the queueing turn if so.</p>
    * @param player int */
   public void passOnItem(int player) {
      if ((_game.getState() != Game.BIDDING) && (_game.getState() != Game.QUEUEING)) {
         throw new RuntimeException("Invalid game state for a bidding order");
      }
      Order order = new Order("ORDER " + player + " " + Order.BIDORDER + " " + 0);
      OrderManager.getInstance().addOrder(order);
      _game.submit(player);
      if (!_game.isServer()) {
         return;
      }
      // A full round of passes does different things by state. In BIDDING it resolves the item,
      // which then removes every bid item. In QUEUEING it just starts another queueing turn.
      if (_game.allSubmitted() && (_game.getState() == Game.BIDDING)) {
         // if all players pass while bidding, just go to the next item
         completeBidTurn();
      }
      else if (_game.allSubmitted()) {
         completeQueueingTurn();
      }
      _game.saveGame();
   }

   /** <p> Try to get influence with someone of values given in the order.</p>
    *  <p> If a -1 is sent instead, then that throws the vote
    *      (see above). The values variable looks like "x1,y1 x2,y2 x3,y3"
    *      where x is an item and y is how many of the item are used.</p>
    * @param values String */
   public void influence(int player, String values) {
      if (_game.getState() != Game.INFLUENCING) {
         throw new RuntimeException("Invalid game state for a influect order");
      }
      Order order = new Order("ORDER " + player + " " + Order.USEORDER +
                                    " " + values);
      OrderManager.getInstance().addOrder(order);
      _game.submit(player);
      if (!_game.isServer()) {
         return;
      }
      if (_game.allSubmitted() && (_game.getState() == Game.INFLUENCING)) {
         doInfluenceTurn();
      }
      else if (_game.allSubmitted()) {
         throw new RuntimeException("Illegal state for doing an influence order");
      }
      _game.saveGame();
   }

   /** <p> Pass on influencing this turn.</p>
    *  <p> submits the player for this turn.</p>
    * @param player int */
   public void passInfluenceTurn(int player) {
      if (_game.getState() != Game.INFLUENCING) {
         throw new RuntimeException("Invalid game state for a influect order");
      }
      // A pass records a use order with an empty value list and then goes through the normal
      // submit path.
      influence(player,"");
   }

   /** <p> Cast votes.</p>
    *  <p> This has a long variable, "values" that looks like "name v1 v2
    *      v3 name2 ..." where name is a person's name, followed directly
    *      by three votes, for the vote that person has power to cast.</p>
    * @param player int
    * @param values String */
   public void castVote(int player, String values) {
      if (_game.getState() != Game.CASTING) {
         throw new RuntimeException("Invalid game state for a casting order");
      }
      Order order = new Order("ORDER " + player + " " + Order.CASTVOTEORDER +
                                    " " + values);
      OrderManager.getInstance().addOrder(order);
      _game.submit(player);
      if (!_game.isServer()) {
         return;
      }
      if (_game.allSubmitted()) {
         endCastingTurn();
      }
      _game.saveGame();
   }


   // turn sequencing

   /** <p> Starts a queueing turn.</p>
    *    after forcing people if necessary, this will add 1 to 3 random items
    *    to the item queue followed by a bidding turn IF either there are
    *    more than 8 bid items or a die roll comes up needing one.</p> */
   private void startQueueingTurn() {
      sendMessage(Message.GAMEMESSAGE, "Start queueing turn");
      _game.setState(Game.QUEUEING);
      forcePassIfNoBids();
      // add a random number of new bid items
      int num = Utilities.dieRoll(3);
      // The limit is checked before each item is added. With MAXBIDITEMS items already queued, one
      // more is still added, and that makes the next check start a bidding turn.
      for (int i = 0; i < num && ItemManager.getInstance().numberOfBidItems() <= ItemManager.MAXBIDITEMS; i++) {
         ItemManager.getInstance().addItem();
      }
      // if a bidding turn, go
      if ((ItemManager.getInstance().numberOfBidItems() > ItemManager.MAXBIDITEMS) ||
            (Utilities.dieRoll(12) == 1)) {
              startBidTurn();
      }
   }

   /** <p> Starts a bidding turn.</p> */
   private void startBidTurn() {
      sendMessage(Message.GAMEMESSAGE, "Start bidding turn");
      // The message is sent before the state check, so even a rejected shift posts it.
      if (_game.getState() != Game.QUEUEING) {
         throw new RuntimeException("Invalid state to shift to bidding state");
      }
      _game.setState(Game.BIDDING);
   }


   /** <p> Starts the influencing turn.</p>
    * @see startCastingTurn */
   public void startInfluenceTurn() {
      sendMessage(Message.GAMEMESSAGE, "Start Influence turn");
      if (_game.getState() != Game.BIDDING) {
         throw new RuntimeException("Invalid state to shift to bidding state");
      }
      // clear any orders left from the bidding turn
      OrderManager.getInstance().clearorders();
      _game.setState(Game.INFLUENCING);
   }



   /** <p> Starts the casting turn of the game.</p>
    *    sets the game state, then forces players with no influence to pass.
    * @see endCastingTurn */
   public void startCastingTurn() {
      sendMessage(Message.GAMEMESSAGE, "Start casting turn");
      _game.setState(Game.CASTING);
      // if a player can't influence anyone, don't make them vote
      forcePassIfNoInfluence();
   }

   /** <p> Completes the queueing turn.</p>
    *    backs up the game data, clears the orders and starts a new
    *    queueing turn.
    * @see startQueueingTurn */
   private void completeQueueingTurn() {
      _game.backUpGameData();
      sendMessage(Message.GAMEMESSAGE, "Completing Queuing Turn");
      OrderManager.getInstance().clearorders();
      startQueueingTurn();
   }

   /** <p> The server runs this when a bidding turn is complete.</p>
    *    finds the highest bid, gives the bid items to that player, uses
    *    the bid, clears the orders from the stack and adjusts the
    *    gamestate. if everyone passed, the bid items are removed.
    * @see completeQueueingTurn
    * @see startInfluenceTurn */
   private void completeBidTurn() {
      _game.backUpGameData();
      sendMessage(Message.GAMEMESSAGE, "Complete Bid Turn");
      BidManager bm = BidManager.getInstance();
      Order[] orders = OrderManager.getInstance().getOrders();
      // Starting both at -1 means any bid or pass of value 0 or more beats the start. On equal
      // bids the first order in the list wins.
      int player = -1;
      int maxBid = -1;
      for (int i = 0; i < orders.length; i++) {
         if (orders[i].getValue() > maxBid) {
            maxBid = orders[i].getValue();
            player = orders[i].getPlayer();
         }
      }
      // Passes are stored as value 0, so a maximum of 0 means every order was a pass.
      if (maxBid == 0) {
         // all players passed: remove all bid items from game
         ItemManager im = ItemManager.getInstance();
         Item[] bidItems = im.getBidItems();
         for (int i = 0; i < bidItems.length; i++) {
            im.removeItem(bidItems[i]);
         }
         // bids remain unused, so the next queuing turn follows
         OrderManager.getInstance().clearorders();
         startQueueingTurn();
         return;
      }
      // give the winner all the bid items
      Item[] items = ItemManager.getInstance().getBidItems();
      for (int i = 0; i < items.length; i++) {
         items[i].setOwner(player);
      }
      // get an unowned bid and give it to the player
      // this assumes that there always is one
      Bid bid = bm.getUnownedBid();
      bid.setPlayer(player);
      // take their ACTUAL bid
      bid = bm.getBid(maxBid);
      if (bid.getPlayer() != player) {
         throw new RuntimeException("Bid and player mismatch");
      }
      bid.use();
      // and take it, too; implies it's used
      bid.setPlayer(Bid.NOPLAYER);
      OrderManager.getInstance().clearorders();
      // if all bids used, go to influencing
      if (bm.isAllBidsUsed()) {
         startInfluenceTurn();
      }
      else {
         // next queuing turn
         startQueueingTurn();
      }
   }

   /** <p> Attempts to influence people with the amounts given in the
    *     orders, matches trades, then clears the orders.</p>
    * @see startCastingTurn */
   public void doInfluenceTurn() {
      sendMessage(Message.GAMEMESSAGE, "Completed Influece turn");
      _game.backUpGameData();
      Order[] orders = OrderManager.getInstance().getOrders();
      int skipcount = 0;
      for (int i = 0; i < orders.length; i++) {
         int amount = orders[i].getValue();
         if (amount != -1) {
            Person p = PersonManager.getInstance().
                  getPerson(orders[i].getWho());
            sendMessage(Message.GAMEMESSAGE, "Influence attempt by " + PlayerManager.getInstance().getPlayer(orders[i].getPlayer()).getPlayerName() + " on " + p.toString() + " for " + amount);
            p.controlAttempt(amount,orders[i].getPlayer());
            // must remove all influence items attempting this influence
            orders[i].removeInfluenceItems();
         }
         else {
            skipcount++;
         }
      }
      // resolve pending trades
      TradeManager.getInstance().matchTrades();
      // The casting turn only starts once every order in a round skipped with -1. Otherwise the
      // state stays INFLUENCING and another influence round follows. An empty order list also
      // counts as everyone skipping.
      if (skipcount == orders.length) {
         sendMessage(Message.GAMEMESSAGE, "Everone passed on influence");
         startCastingTurn();
      }
      OrderManager.getInstance().clearorders();
      // Influence set this turn is reset for every round, including a round that is followed by
      // another influence round.
      PersonManager.getInstance().clearInfluenceSetThisTurn();
      _game.saveGame();
   }

   /** <p> Scores the other benefits, tallies the votes, calls and renews
    *     the decisions, clears the influence and bids, then moves to the
    *     next turn or ends the game.</p>
    * @see startQueueingTurn
    * @see endGame */
   public void endCastingTurn() {
      sendMessage(Message.GAMEMESSAGE, "Completed casting turn");
      _game.backUpGameData();
      // This must run before the orders are cleared and before clearPlayerInfluence, since it
      // reads who influences each person.
      otherScores();
      DecisionManager dm = DecisionManager.getInstance();
      // each order holds a person followed by three votes (0 or 1) on decisions
      Order[] orders = OrderManager.getInstance().getOrders();
      for (int i = 0; i < orders.length; i++) {
         StringTokenizer st = new StringTokenizer(orders[i].getRestOfOrder());
         // four tokens per person you cast votes for
         while (st.hasMoreTokens()) {
            // Each person takes four tokens: a name, then one vote for each of decisions 0, 1 and
            // 2. A missing vote token throws NoSuchElementException. Only "1" counts as a yes; any
            // other token is a no.
            String who = st.nextToken();
            dm.getDecision(0).vote(orders[i].getPlayer(),who, st.nextToken().equals("1"));
            dm.getDecision(1).vote(orders[i].getPlayer(),who, st.nextToken().equals("1"));
            dm.getDecision(2).vote(orders[i].getPlayer(),who, st.nextToken().equals("1"));
         }
      }
      // show tally
      Player[] p = PlayerManager.getInstance().getPlayers();
      sendMessage(Message.GAMEMESSAGE, "   ");
      sendMessage(Message.GAMEMESSAGE, "Final standings after voting:");
      for (int i = 0; i < p.length; i++) {
         // Scores are listed in player order without names.
         sendMessage(Message.GAMEMESSAGE, "  " + p[i].getScore());
      }
      sendMessage(Message.GAMEMESSAGE, "   ");
      // clear and set new decisions
      OrderManager.getInstance().clearorders();
      // Decisions are called before they are cleared, and new ones are created only after that.
      dm.callDecisions();
      dm.clear();
      dm.createNewDecisions();
      // clear the current state
      PersonManager.getInstance().clearPlayerInfluence();
      BidManager.getInstance().clearBids();
      // increment turn and move to a new turn  -- except at the end of the game
      int turn = _game.getTurn();
      // The turn counter goes up until it reaches 5. For example, turn 4 moves to 5 and starts a
      // queueing turn, and turn 5 ends the game.
      if (turn < 5) {
         _game.setTurn(turn+1);
         startQueueingTurn();
      }
      else {
         endGame();
      }
   }

   /** synopsis  scores the 'other' benefits in the game.
    *            this breaks the flow of the code for easier management and
    *            readability.
    */
   private void otherScores() {
      PersonManager pm = PersonManager.getInstance();
      // -- Other victory points --
      // Whoever influences all advisors gets +12 pts
      if ((pm.getPerson("A").whoInfluences() != Person.NOTINFLUENCED) &&
            (pm.getPerson("A").whoInfluences() ==
                     pm.getPerson("C").whoInfluences()) &&
            (pm.getPerson("C").whoInfluences() ==
                     pm.getPerson("W").whoInfluences()) &&
            (pm.getPerson("W").whoInfluences() ==
                     pm.getPerson("T").whoInfluences())
                     ) {
         Player p = PlayerManager.getInstance().getPlayer(
               pm.getPerson("A").whoInfluences());
         sendMessage(Message.GAMEMESSAGE, "Player " + p.getPlayerName() + " gets 12 victory points for influencing all advisors!");
         p.addToScore(12);
      }
      // Whoever influences all of A's cronies gets +3 pts
      if ((pm.getPerson("PS").whoInfluences() != Person.NOTINFLUENCED) &&
           (pm.getPerson("PS").whoInfluences() ==
                    pm.getPerson("PL").whoInfluences()) &&
           (pm.getPerson("PL").whoInfluences() ==
                    pm.getPerson("PN").whoInfluences())
                 ) {
         Player p = PlayerManager.getInstance().getPlayer(pm.
               getPerson("PS").whoInfluences());
         sendMessage(Message.GAMEMESSAGE, "Player " + p.getPlayerName() + " gets 3 victory points for influencing all of " + pm.getPerson("A").getLongName() + "'s cronies!");
         p.addToScore(3);
      }
      // W's cronies
      if ((pm.getPerson("CG").whoInfluences() != Person.NOTINFLUENCED) &&
           (pm.getPerson("CG").whoInfluences() ==
                    pm.getPerson("AN").whoInfluences()) &&
           (pm.getPerson("AN").whoInfluences() ==
                    pm.getPerson("CA").whoInfluences())
                 ) {
         Player p = PlayerManager.getInstance().getPlayer(pm.
               getPerson("CG").whoInfluences());
         sendMessage(Message.GAMEMESSAGE, "Player " + p.getPlayerName() + " gets 3 victory points for influencing all of " + pm.getPerson("W").getLongName() + "'s cronies!");
         p.addToScore(3);
      }
      // C's cronies
      if ((pm.getPerson("CL").whoInfluences() != Person.NOTINFLUENCED) &&
           (pm.getPerson("CL").whoInfluences() ==
                    pm.getPerson("CF").whoInfluences()) &&
           (pm.getPerson("CF").whoInfluences() ==
                    pm.getPerson("CM").whoInfluences())
                 ) {
         Player p = PlayerManager.getInstance().getPlayer(pm.
               getPerson("CL").whoInfluences());
         sendMessage(Message.GAMEMESSAGE, "Player " + p.getPlayerName() + " gets 3 victory points for influencing all of " + pm.getPerson("C").getLongName() + "'s cronies!");
         p.addToScore(3);
      }
      // T's cronies
      if ((pm.getPerson("TC").whoInfluences() != Person.NOTINFLUENCED) &&
            (pm.getPerson("TC").whoInfluences() ==  pm.getPerson("AC").whoInfluences())
                 ) {
         Player p = PlayerManager.getInstance().getPlayer(pm.
               getPerson("TC").whoInfluences());
         sendMessage(Message.GAMEMESSAGE, "Player " + p.getPlayerName() + " gets 3 victory points for influencing all of " + pm.getPerson("T").getLongName() + "'s cronies!");
         p.addToScore(3);
      }
      // Clan chiefs
      // count all the clan chiefs
      int[] housevotes = new int[Game.NOPLAYERS];
      if (pm.getPerson("HT").whoInfluences() != Person.NOTINFLUENCED) {
         housevotes[pm.getPerson("HT").whoInfluences()]++;
      }
      if (pm.getPerson("HZ").whoInfluences() != Person.NOTINFLUENCED) {
         housevotes[pm.getPerson("HZ").whoInfluences()]++;
      }
      if (pm.getPerson("HD").whoInfluences() != Person.NOTINFLUENCED) {
         housevotes[pm.getPerson("HD").whoInfluences()]++;
      }
      if (pm.getPerson("HL").whoInfluences() != Person.NOTINFLUENCED) {
         housevotes[pm.getPerson("HL").whoInfluences()]++;
      }
      if (pm.getPerson("HY").whoInfluences() != Person.NOTINFLUENCED) {
         housevotes[pm.getPerson("HY").whoInfluences()]++;
      }
      if (pm.getPerson("HJ").whoInfluences() != Person.NOTINFLUENCED) {
         housevotes[pm.getPerson("HJ").whoInfluences()]++;
      }
      // award points in the case of majorities
      for (int i = 0; i < Game.NOPLAYERS; i++) {
         // There are six clan chiefs. All six give 8 points, four or five give 3 points, and three
         // or fewer give nothing.
         if (housevotes[i] == 6) {
            sendMessage(Message.GAMEMESSAGE, "Player " + PlayerManager.getInstance().getPlayer(i).getPlayerName() + " gets 8 victory points for influencing all clans!");
            PlayerManager.getInstance().getPlayer(i).addToScore(8);
         }
         else if (housevotes[i] > 3) {
            sendMessage(Message.GAMEMESSAGE, "Player " + PlayerManager.getInstance().getPlayer(i).getPlayerName() + " gets 3 victory points for influencing half or more of the clans!");
            PlayerManager.getInstance().getPlayer(i).addToScore(3);
         }
      }

   }

   /** <p> Ends the game.</p>
    *    names the player or players with the highest score in a game
    *    message, then submits every player so that no more orders are
    *    offered. */
   public void endGame() {
      Player[] players = PlayerManager.getInstance().getPlayers();
      // Starting at Integer.MIN_VALUE lets negative scores win. All players tied on the best score
      // are named.
      int best = Integer.MIN_VALUE;
      for (int i = 0; i < players.length; i++) {
         best = Math.max(best, players[i].getScore());
      }
      StringBuffer winners = new StringBuffer();
      for (int i = 0; i < players.length; i++) {
         if (players[i].getScore() == best) {
            winners.append(" " + players[i].getPlayerName());
         }
         // Submitting every player leaves no one with an open order.
         _game.submit(players[i].getPlayerNumber());
      }
      sendMessage(Message.GAMEMESSAGE, "Game over, won with " + best + " victory points by" + winners);
   }
   // private routines to force players out of things

   /** <p> All players that have no bids and have not yet submitted get submitted.</p>
    *  <p> synopsis  passes all players that have no bids placed. This doesn't
    *    need the server necessarily, but it should certainly be used at the
    *    start of a bidding turn as a method of the server.</p> */
   public void forcePassIfNoBids() {
      Player[] players = PlayerManager.getInstance().getPlayers();
      for (int i = 0; i < players.length; i++) {
         // The array index is used as the player number. Players already submitted are not passed
         // again.
         if ((BidManager.getInstance().getPlayerBids(i).length == 0) &&
             !_game.hasSubmitted(i)) {
            sendMessage(Message.GAMEMESSAGE, "Forcing " + players[i].getPlayerName() + " to pass since they have no bids");
            passOnItem(i);
         }
      }
   }

   /** <p> All players that have no people to influence and have not yet
    *  submitted get submitted.</p>
    *  <p> synopsis  all players with no one to influence submit.</p>
    */
   public void forcePassIfNoInfluence() {
      Player[] players = PlayerManager.getInstance().getPlayers();
      for (int i = 0; i < players.length; i++) {
         if ((PersonManager.getInstance().getPlayerVoters(i).length == 0) &&
             !_game.hasSubmitted(i)) {
            sendMessage(Message.GAMEMESSAGE, "Forcing " + players[i].getPlayerName() + " to pass on votes since they have no influence");
            // This only submits the player and records no order, so endCastingTurn sees no votes
            // from them.
            _game.submit(i);
         }
      }
   }
}
