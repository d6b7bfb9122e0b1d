/*
 * Posts a UserAccount's fields to the login or registration endpoint through ServiceManager, and
 * copies the answer's message and user id into ApiResponseHolder.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The app's client of its web server for accounts: sign-up and log-in. Each call leaves the
 * server's message, and the user id it gives, in ApiResponseHolder.
 */
public class BackupStore {

    /** @return whether the server answered; its answer is in ApiResponseHolder */
    public boolean login(UserAccount user) {
        return send("Login.php", user);
    }

    /** @return whether the server answered; its answer is in ApiResponseHolder */
    public boolean register(UserAccount user) {
        return send("Registration.php", user);
    }

    private boolean send(String endpoint, UserAccount user) {
        JSONObject answer = ServiceManager.getInstance().post(endpoint, user.getFields());
        if (answer == null) {
            // With no answer, the holder keeps its earlier values.
            return false;
        }
        ApiResponseHolder.getInstance().setServerMessage(answer.optString("message"));
        // The null fallback means an answer without user_id clears any id stored before.
        ApiResponseHolder.getInstance().setUserId(answer.optString("user_id", null));
        return true;
    }
}
