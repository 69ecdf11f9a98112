/*
 * Tests CommManager against an HTTP server running in the same process on the loopback address. A
 * request with no query string gets the text in served. A request with a query gets OK, and its
 * raw query is saved in lastQuery. One handler therefore covers both reading a turn and sending an
 * order, and each reading test sets served before its call.
 */
package UI;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CommManagerTest {
    static HttpServer server;
    static String served;
    static String lastQuery;

    @BeforeClass
    public static void startHost() throws Exception {
        // Port 0 lets the system pick a free port, which is then written into the game.host
        // property as host:port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastQuery = exchange.getRequestURI().getRawQuery();
            byte[] body = (lastQuery == null ? served : "OK").getBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("game.host", "127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopHost() {
        server.stop(0);
    }

    /**
     * Reads until read returns -1, so the whole text the reader holds is compared.
     */
    static String read(StringReader reader) throws Exception {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
            sb.append((char) c);
        }
        return sb.toString();
    }

    @Test
    public void getNetTurnReturnsTheServedText() throws Exception {
        served = "GAME 0 0 0 0 0 0 0\nPLAYER 0 PLAYER0 EMAIL 0\n";
        // The served text ends in a newline, and the returned text must not.
        assertEquals("GAME 0 0 0 0 0 0 0\nPLAYER 0 PLAYER0 EMAIL 0",
                     read(CommManager.getInstance().getNetTurn()));
    }

    @Test
    public void getNetTurnReadsATextLongerThanOneChunk() throws Exception {
        StringBuilder sb = new StringBuilder();
        // Builds more than 50000 characters so the text is read in several pieces.
        for (int i = 0; sb.length() < 50000; i++) {
            sb.append("MSG " + i + " -2 0 a game message of some length\n");
        }
        served = sb.toString();
        assertEquals(served.substring(0, served.length() - 1),
                     read(CommManager.getInstance().getNetTurn()));
    }

    @Test
    public void getNetTurnKeepsNoZeroBytesOfAChunkThatEndsPastTheLast500ByteMark() throws Exception {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 9710) {
            sb.append("PLAYER 0 PLAYER0 EMAIL 0\n");
        }
        // The text is 9710 = 19 × 500 + 210 characters, so it ends 210 past the last 500-byte mark
        // with no trailing newline. The result must equal it exactly, with no padding.
        served = sb.substring(0, 9710);
        assertEquals(served, read(CommManager.getInstance().getNetTurn()));
    }

    @Test
    public void sendOrderToURLSendsSpacesAsTildes() throws Exception {
        CommManager.getInstance().sendOrderToURL("ORDER 2 0 5");
        assertEquals("TEXT=ORDER~2~0~5", lastQuery);
    }
}
