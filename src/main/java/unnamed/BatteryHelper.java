/*
 * Reads and writes the app's flags and signed-in user in the default shared preferences. Every
 * getter falls back to false or null when its key was never written, and every setter saves
 * asynchronously with apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences: whether the user is registered and under which id, whether the app is a
 * device admin, and the app lock and battery beacon switches.
 */
public class BatteryHelper {

	private final SharedPreferences prefs;

	public BatteryHelper(Context context) {
		// Instances built from any of the app's contexts share the same preferences file.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean isRegistered() {
		return prefs.getBoolean("registered", false);
	}

	/** Keeps the signed-in user: from now on the user counts as registered. */
	public void saveUser(UserAccount user) {
		// The flag, id and email go in one edit, so apply stores them together; no getter here
		// reads the email back.
		prefs.edit().putBoolean("registered", true).putString("user_id", user.getUserId())
				.putString("email", user.getEmail()).apply();
	}

	/** @return the signed-in user's id on the app's server, null before sign-in */
	public String getUserId() {
		return prefs.getString("user_id", null);
	}

	public boolean isAdminEnabled() {
		return prefs.getBoolean("device_admin", false);
	}

	public void setDeviceAdminEnabled(boolean enabled) {
		prefs.edit().putBoolean("device_admin", enabled).apply();
	}

	public boolean isAppLockEnabled() {
		return prefs.getBoolean("app_lock", false);
	}

	public void setAppLockEnabled(boolean enabled) {
		prefs.edit().putBoolean("app_lock", enabled).apply();
	}

	public boolean isBeaconEnabled() {
		return prefs.getBoolean("beacon", false);
	}

	public void setBeaconEnabled(boolean enabled) {
		prefs.edit().putBoolean("beacon", enabled).apply();
	}

}
