/*
 * Stand-in for the game's web host and its CGI script, which can't be had here.
 * Run as: java stubs/WebHost.java PORT DIR
 * Listens on 127.0.0.1 only. A GET with no query answers the file of DIR named by the last
 * segment of its path (data.dat) as text/plain. A GET with a TEXT= query is the CGI request:
 * the order in it, with '~' back to spaces and '@' back to newlines, is appended to DIR/input.dat,
 * which testgen.Server polls.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class WebHost {
    public static void main(String[] args) throws IOException {
        final File dir = new File(args[1]);
        HttpServer server = HttpServer.create(
            new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> answer(exchange, dir));
        server.start();
        System.out.println("Serving " + dir + " on 127.0.0.1:" + args[0]);
    }

    private static synchronized void answer(HttpExchange exchange, File dir) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body;
        int status = 200;
        if (query == null) {
            String path = exchange.getRequestURI().getPath();
            File file = new File(dir, path.substring(path.lastIndexOf('/') + 1));
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else {
                status = 404;
                body = ("ERROR no file " + file.getName() + "\n").getBytes();
            }
        } else {
            String text = query.startsWith("TEXT=") ? query.substring(5) : "";
            if (text.isEmpty()) {
                body = "ERROR no TEXT given\n".getBytes();
            } else {
                try (FileWriter fw = new FileWriter(new File(dir, "input.dat"), true)) {
                    fw.write(text.replace('~', ' ').replace('@', '\n') + "\n");
                }
                body = "OK\n".getBytes();
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
