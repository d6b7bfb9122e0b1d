package servers;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's own web server, which cannot be had here. It listens on 127.0.0.1 only,
 * on a free port, takes the form posts the app sends to &lt;base&gt;/&lt;endpoint&gt;.php, really
 * stores what it is sent, per user, and answers JSON from what it holds ({"message": ...}).
 * Point the app at it with the default shared preferences key server_url set to
 * {@link #getBaseUrl()}.
 */
public class AppServer extends FormServer {

    /** Endpoint name to its handling of the posted fields; the answer's fields go back as JSON. */
    private final Map<String, Function<Map<String, String>, Map<String, String>>> endpoints = new HashMap<>();
    /** "endpoint user" to the records posted there. */
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    /** The signed-up accounts, in sign-up order; an account's user id is its place, from 1. */
    private final List<Map<String, String>> accounts = new ArrayList<>();

    public AppServer() throws IOException {
        endpoints.put("LocationUpdate.php", fields -> store("LocationUpdate.php", fields, "Successfully Update Location"));
        endpoints.put("SaveContact.php", fields -> storeRecords("SaveContact.php", fields, "Successfully Save Contact Number"));
        endpoints.put("SaveMessage.php", fields -> storeRecords("SaveMessage.php", fields, "Successfully Save Your Message"));
        endpoints.put("SaveCallLog.php", fields -> storeRecords("SaveCallLog.php", fields, "Successfully Save Contact Number"));
        endpoints.put("ImageBackup.php", fields -> store("ImageBackup.php", fields, "Successfully Save Image"));
        endpoints.put("Registration.php", this::register);
        endpoints.put("Login.php", this::login);
        server.createContext("/app/api/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return getAddress() + "/app/api/";
    }

    /** @return what the user posted to the endpoint, oldest first */
    public synchronized List<Map<String, String>> getRecords(String endpoint, String userId) {
        return new ArrayList<>(records.getOrDefault(endpoint + " " + userId, new ArrayList<>()));
    }

    /**
     * Signs a new user up: the account is kept under a new user id, which the answer gives; an
     * email address already signed up is refused.
     */
    private synchronized Map<String, String> register(Map<String, String> fields) {
        if (findAccount(fields.get("email")) != null) {
            return message("Email Already Exists");
        }
        Map<String, String> account = new LinkedHashMap<>(fields);
        account.put("user_id", String.valueOf(accounts.size() + 1));
        accounts.add(account);
        store("Registration.php", account, "Successfully Registered");
        return answerWithUser("Successfully Registered", account);
    }

    /** Logs a user in when the email address and password match an account. */
    private synchronized Map<String, String> login(Map<String, String> fields) {
        Map<String, String> account = findAccount(fields.get("email"));
        if (account == null || !account.get("password").equals(fields.get("password"))) {
            return message("Wrong Email or Password");
        }
        return answerWithUser("Successfully Login", account);
    }

    private Map<String, String> findAccount(String email) {
        for (Map<String, String> account : accounts) {
            if (account.get("email").equals(email)) {
                return account;
            }
        }
        return null;
    }

    private static Map<String, String> answerWithUser(String text, Map<String, String> account) {
        Map<String, String> answer = message(text);
        answer.put("user_id", account.get("user_id"));
        return answer;
    }

    /** Keeps the fields under their user_id and answers the message; without a user it refuses. */
    private synchronized Map<String, String> store(String endpoint, Map<String, String> fields, String message) {
        String userId = fields.get("user_id");
        if (userId == null || userId.isEmpty()) {
            return message("Unknown User");
        }
        records.computeIfAbsent(endpoint + " " + userId, key -> new ArrayList<>()).add(fields);
        return message(message);
    }

    /** Keeps a posted JSON array of records ("records"); an empty one is refused. */
    private Map<String, String> storeRecords(String endpoint, Map<String, String> fields, String message) {
        String records = fields.get("records");
        if (records == null || records.equals("[]")) {
            return message("No Contact Number exists");
        }
        return store(endpoint, fields, message);
    }

    static Map<String, String> message(String message) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("message", message);
        return answer;
    }

    private static String toJson(Map<String, String> fields) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append(JSONObject.quote(field.getKey())).append(':').append(JSONObject.quote(field.getValue()));
        }
        return json.append('}').toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Function<Map<String, String>, Map<String, String>> endpoint = endpoints.get(path.substring(path.lastIndexOf('/') + 1));
        Map<String, String> fields = readForm(exchange);
        if (endpoint == null || fields == null) {
            answer(exchange, 404, "no such endpoint");
            return;
        }
        answer(exchange, 200, toJson(endpoint.apply(fields)));
    }
}
