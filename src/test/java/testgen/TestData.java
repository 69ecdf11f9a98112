package testgen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: lays out a game in the working directory and loads it as a local game.
 */
public class TestData {
    /**
     * Writes data.dat with a GAME line, five players with no score and three decisions, then the
     * given lines, with no orders, as the server saves them; removes input.dat and reads the game
     * back in local mode.
     */
    public static void load(int state, int turn, String... lines) throws IOException {
        // For example, state 2 and turn 3 give "GAME 2 3 0 0 0 0 0".
        StringBuilder sb = new StringBuilder("GAME " + state + " " + turn + " 0 0 0 0 0\n");
        for (int i = 0; i < 5; i++) {
            sb.append("PLAYER " + i + " PLAYER" + i + " EMAIL 0\n");
        }
        sb.append("DECISION 0\nDECISION 1\nDECISION 2\n");
        for (String line : lines) {
            sb.append(line + "\n");
        }
        Files.writeString(Path.of("data.dat"), sb);
        // The singletons and the files in the working directory outlive each test. Emptying
        // orders.dat, removing input.dat and clearing the order buffer keeps one test's orders out
        // of the next.
        Files.writeString(Path.of("orders.dat"), "");
        Files.deleteIfExists(Path.of("input.dat"));
        OrderManager.getInstance().clearOrderBuffer();
        Game.getInstance().setLocalGame(true);
        Game.getInstance().readGameData();
    }

    /** The orders a client has written to input.dat, trimmed; empty when there are none. */
    public static List<String> input() throws IOException {
        List<String> orders = new ArrayList<>();
        // No input.dat gives an empty list rather than an error.
        if (Files.exists(Path.of("input.dat"))) {
            for (String line : Files.readAllLines(Path.of("input.dat"))) {
                orders.add(line.trim());
            }
        }
        return orders;
    }

    /** The text of every game message now held. */
    public static String gameMessages() {
        StringBuilder sb = new StringBuilder();
        Message[] messages = MessageManager.getInstance().getMessages();
        for (int i = 0; i < messages.length; i++) {
            // Every message ends with a newline, and no messages give "".
            sb.append(messages[i].getMessage() + "\n");
        }
        return sb.toString();
    }
}
