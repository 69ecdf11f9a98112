package UI;

import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import sun.net.www.content.text.PlainTextInputStream;

/**
 * Basic Singleton class that controls the communications
 * between the game and the dataserver.
 */

public class CommManager {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static CommManager _cm = new CommManager();

    /**
     * The host is static, so setLanGame changes it for every later request.
     */
    private static String _host = System.getProperty("game.host", "www.purplerobes.example");

    private CommManager() {
    }
    public static CommManager getInstance(){
        return _cm;
    }

    public void setLanGame(){
        _host = System.getProperty("game.lanhost", "10.0.0.6");
    }

    /**
     * Returns null if the fetch throws.
     */
    public StringReader getNetTurn(){
        StringReader reader = null;
        try {
            String connectionString = "http://"+_host+"/~gamehost/PurpleRobe/data.dat";
            URL url = new URL(connectionString);
            url.openConnection();
            String data = getData(url);
            reader = new StringReader(data);
        }catch(Exception e) {
            e.printStackTrace();
        }
        return reader;
    }

    /**
     * Reads the response in 10000-byte chunks and keeps only what comes before the first zero byte
     * found in each chunk, and no more than the read returned. The stream is closed at the end.
     */
    private String getData(URL url) throws IOException {
        PlainTextInputStream stream = (PlainTextInputStream)
            url.getContent();
        int count = 1;
        StringBuffer sb = new StringBuffer();
        try {
            while (count != -1) {
                byte[] buffer = new byte[10000];
                count = stream.read(buffer, 0, 10000);
                // Find the end of the data: jump ahead in 500 byte steps to a
                // zero byte, then step back and scan byte by byte.
                int offset = 0;
                // This checks only every 500th byte, so the scan stops at the first 500-byte
                // mark holding a zero. For example, a zero at byte 730 is not at a mark; if byte
                // 1000 is zero the scan stops at 1000, backs up to 500 and then finds 730.
                while (offset < 10000 &&
                       buffer[offset] != 0) {
                    offset += 500;
                }
                // If the zero is at offset 0 there is nothing to step back over; if none is found
                // the scan ends at 10000. No more than the count of bytes read is kept.
                if (offset < 10000 &&
                    offset >= 500) {
                    offset -= 500;
                    while (offset < 10000 &&
                           buffer[offset] != 0) {
                        offset += 1;
                    }
                }
                sb.append(new String(buffer, 0, Math.min(offset, Math.max(count, 0))));
            }
        } finally {
            stream.close();
        }
        String text = sb.toString();
        // Removes one trailing newline, but only when the text is longer than that newline alone.
        if (text.endsWith("\n") &&
            text.length() >1) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }


    public boolean sendOrderToURL(String textToSend) throws IOException,MalformedURLException {
        // Spaces and newlines are swapped for '~' and '@' so the order can go in the query string;
        // this means those two characters cannot be told apart from spaces and newlines
        // afterwards.
        textToSend = textToSend.replace(' ', '~');
        textToSend = textToSend.replace('\n', '@');
        String connectionString = "http://"+_host+"/~gamehost/cgi-bin/purplerobes.cgi?TEXT="+textToSend;
        URL url = new URL(connectionString);
        url.openConnection();
        String answer = getData(url);
        // A server reply starting with ERROR is shown to the user, but the method still returns
        // true.
        if(answer.startsWith("ERROR")){
            JOptionPane.showMessageDialog(new JFrame(), answer);
        }

        return true;
    }
}
