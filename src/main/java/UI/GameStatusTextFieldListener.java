/*
 * Forwards each action event to the MainDisplay it was built with, which handles it in
 * _gameStatusTextField_actionPerformed.
 */
package UI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GameStatusTextFieldListener implements ActionListener {
  private final MainDisplay mainDisplay;
  GameStatusTextFieldListener(MainDisplay mainDisplay) {
    this.mainDisplay = mainDisplay;
  }
  public void actionPerformed(ActionEvent e) {
    mainDisplay._gameStatusTextField_actionPerformed(e);
  }
}
