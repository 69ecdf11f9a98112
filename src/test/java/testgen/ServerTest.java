/*
 * Runs a Server end to end against a local HTTP host serving the working directory, with five
 * orders queued in input.dat. It polls data.dat until two ITEM -1 lines appear and input.dat is
 * gone, then checks the saved text and item count.
 */
package testgen;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class ServerTest {
    @Test
    public void playsTheOrdersOfInputDatAndSavesTheResult() throws Exception {
        // the web host serves the files of the working directory
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Keeps only the last path segment, so /x/data.dat is read as data.dat here.
            byte[] body = Files.readAllBytes(Path.of(path.substring(path.lastIndexOf('/') + 1)));
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        host.start();
        // Port 0 let the system choose; the bound port is read back for the game.
        System.setProperty("game.lanhost", "127.0.0.1:" + host.getAddress().getPort());
        Game.getInstance().init(true);
        Files.writeString(Path.of("input.dat"),
                          "ORDER 0 0 0\nORDER 1 0 0\nORDER 2 0 0\nORDER 3 0 0\nORDER 4 0 0\n");

        new Server();
        String data = "";
        long bidItems = 0;
        // At most 100 polls 100 ms apart, about ten seconds.
        for (int i = 0; i < 100 && (bidItems < 2 || Files.exists(Path.of("input.dat"))); i++) {
            Thread.sleep(100);
            data = Files.readString(Path.of("data.dat"));
            bidItems = data.lines().filter(line -> line.startsWith("ITEM -1 ")).count();
        }
        host.stop(0);
        assertTrue(data.contains("Completing Queuing Turn"));
        assertTrue(bidItems >= 2 && bidItems <= 4);
        assertTrue(!Files.exists(Path.of("input.dat")));
    }
}
