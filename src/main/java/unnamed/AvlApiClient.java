/*
 * Builds a URL-encoded form from one user report and posts it, with the shared user agent, to the
 * address in the system property, or to the built-in default when that property is unset. Only
 * HTTP 200 counts as accepted; any other status or any I/O failure returns -1, so callers only
 * need to check for 0.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends reports to the scanner vendor's report server. Its address is the setting
 * {@link #REPORT_URL_PROPERTY} (a system property), so that runs and tests point it at a server
 * on this machine.
 */
public class AvlApiClient {

    public static final String REPORT_URL_PROPERTY = "avl.report.url";
    static final String DEFAULT_REPORT_URL = "https://update.scanner-vendor.example/report";

    /**
     * Reports a result that the user says is wrong.
     *
     * @param path     the scanned file
     * @param feedback what the user checked, "risky&amp;official"
     * @param vName    the virus name given
     * @param extra    further text, may be null
     * @param netType  the network the report goes out on
     * @return 0 when the server took the report, -1 otherwise
     */
    public int reportExplain(String path, String feedback, String vName, String extra, int netType) {
        try {
            // Null fields go through encode as empty values, and netType is sent as its plain
            // number, as AppUtil.getNetworkType gives it.
            String body = "path=" + encode(path) + "&feedback=" + encode(feedback)
                    + "&vname=" + encode(vName) + "&extra=" + encode(extra) + "&net=" + netType;
            // The property is read on every call, so setting it takes effect from the next report.
            URL url = new URL(System.getProperty(REPORT_URL_PROPERTY, DEFAULT_REPORT_URL));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Ten seconds each for connecting and reading keeps an unresponsive server from
            // blocking the caller indefinitely.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", AvlHttpUtil.userAgent);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // try-with-resources closes the stream, so the body is fully written before the
            // response code is requested.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            // getResponseCode waits for the server's status line, so this call blocks until the
            // answer arrives or the read timeout is reached.
            int status = connection.getResponseCode();
            connection.disconnect();
            return status == HttpURLConnection.HTTP_OK ? 0 : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    private static String encode(String value) throws IOException {
        // Null maps to an empty string rather than "null".
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
