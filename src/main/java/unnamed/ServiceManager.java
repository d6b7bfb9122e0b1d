/*
 * Process-wide singleton that holds the server's base address and sends form-encoded POST requests
 * to it, returning the JSON answer. init must run with a Context before any post, since serverUrl
 * stays null until then. sendLocation builds its fields from the saved user id and a GPSTracker
 * and sends them through post, which hands the full address to postTo. Any failure there becomes a
 * null answer rather than an exception, so callers check for null.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.zenderia.redsecurity.R;
import com.zenderia.redsecurity.networkmanager.GPSTracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's web server: its address and the form posts the app sends it. The address is the
 * string resource server_url unless the app's default shared preferences key "server_url"
 * overrides it, so that runs and tests point the app at a server on this machine.
 */
public class ServiceManager {

    public static final String SERVER_URL_KEY = "server_url";

    /**
     * Created once when the class loads; every caller shares the same instance and so the same
     * serverUrl.
     */
    private static final ServiceManager INSTANCE = new ServiceManager();

    /**
     * Set only by init; null before it runs.
     */
    private String serverUrl;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The preference wins when present and the string resource is the fallback. The value is
        // cached here, so a changed preference takes effect only at the next init.
        serverUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SERVER_URL_KEY, context.getString(R.string.server_url));
    }

    /** @return the server's base address, ending with "/" */
    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Sends the phone's last known location to the server for the signed-in user.
     *
     * @return whether the server took it; false without a signed-in user or a location
     */
    public boolean sendLocation(Context context) {
        // A null id means no user has been saved, so nothing is sent.
        String userId = new BatteryHelper(context).getUserId();
        GPSTracker tracker = new GPSTracker(context);
        if (userId == null || !tracker.canGetLocation()) {
            return false;
        }
        // LinkedHashMap keeps insertion order, so the body always lists user_id, latitude and
        // longitude in that order.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("user_id", userId);
        fields.put("latitude", String.valueOf(tracker.getLatitude()));
        fields.put("longitude", String.valueOf(tracker.getLongitude()));
        JSONObject answer = post("LocationUpdate.php", fields);
        // Success needs this exact message text; optString returns a default instead of throwing
        // when message is absent, so a missing message simply counts as failure.
        return answer != null && "Successfully Update Location".equals(answer.optString("message"));
    }

    /**
     * Posts the fields, form-encoded, to one endpoint of the server, such as "LocationUpdate.php".
     *
     * @return the server's JSON answer, null when the server cannot be reached or answers no JSON
     */
    public JSONObject post(String endpoint, Map<String, String> fields) {
        // Plain concatenation with no separator added: serverUrl already ends in "/", so the
        // endpoint must not begin with one.
        return postTo(serverUrl + endpoint, fields);
    }

    /** Posts the fields, form-encoded, to a full address, such as one a service was handed. */
    public JSONObject postTo(String url, Map<String, String> fields) {
        try {
            StringBuilder body = new StringBuilder();
            // Fields are joined as key=value pairs separated by "&", each side URL-encoded as
            // UTF-8; for example user_id 7 and latitude 1.5 give user_id=7&latitude=1.5.
            // String.valueOf turns a null value into the text "null".
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second connect and read limits stop an unreachable server from blocking the
            // caller indefinitely; a timeout throws an IOException, which the catch below turns
            // into null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // setDoOutput makes HttpURLConnection send the request as a POST with a body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // try-with-resources closes the stream, which completes the request body before the
            // response is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // getInputStream throws IOException on an HTTP error status of 400 or above, so those
            // answers also yield null.
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(HttpFetcher.readText(in));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
