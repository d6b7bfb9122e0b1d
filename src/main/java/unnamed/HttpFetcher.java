/*
 * Fetches a URL's body as text with a GET over HttpURLConnection.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the scanner's look-ups.
 */
public class HttpFetcher {

    /**
     * @return the body of a 200 answer as UTF-8 text, null for any other status
     */
    public static String fetchUrl(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each for connecting and for reading, so a stalled server ends in an
        // IOException instead of blocking the caller.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("User-Agent", AvlHttpUtil.userAgent);
        try {
            // A status such as 404 returns null without the body being read; a network failure
            // still throws.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return readText(in);
            }
        } finally {
            // Runs on every path, including thrown errors.
            connection.disconnect();
        }
    }

    /** @return all that is left of the stream, as UTF-8 text */
    static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        // Decodes only after all bytes are read, so a multi-byte character split across two reads
        // stays whole.
        return out.toString("UTF-8");
    }
}
