/*
 * Static helpers for the screens: a short toast, a sorted list of the top-level folders on
 * external storage, reads of the Wi-Fi, ringer, GPS and brightness state, a connectivity check,
 * and intents to share, rate, mail or open help. Every intent is started in a new task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import com.zenderia.redsecurity.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helpers shared by the screens: the app's one toast helper, the chip scan's folder list, the
 * phone settings the power saver shows and the network check.
 */
public class AppUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * @return the names of the folders at the top of external storage, sorted
     */
    public static List<String> getChipScanItems() {
        List<String> items = new ArrayList<>();
        // listFiles returns null when the directory cannot be read, for example without storage
        // permission, so that case gives an empty list.
        File[] files = Environment.getExternalStorageDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                // Only folders are offered, and plain files at the top level are skipped.
                if (file.isDirectory()) {
                    items.add(file.getName());
                }
            }
        }
        // The sort uses natural String order, so upper-case names come before lower-case ones:
        // "Music" sorts before "alarms".
        Collections.sort(items);
        return items;
    }

    public static boolean isWifiEnabled(Context context) {
        return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
    }

    public static int getRingerMode(Context context) {
        // Returns one of AudioManager's RINGER_MODE values: normal, silent or vibrate.
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
    }

    public static boolean isGpsEnabled(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isAutoBrightnessEnabled(Context context) {
        // When the setting is absent, the manual default is used, so the result is then false.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /** @return whether the phone has a connected network */
    public static boolean isNetworkAvailable(Context context) {
        // Delegates to AppUtil so that both classes agree on what counts as connected.
        return AppUtil.getNetworkType(context) != -1;
    }

    /** Offers the app's store link to the apps that share text. */
    public static void shareApp(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The package name is appended directly to the store_url string, so that string must end
        // where the package id belongs.
        share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.store_url) + context.getPackageName());
        start(context, Intent.createChooser(share, context.getString(R.string.app_name)));
    }

    /** Opens the app's page in the store, where the user can rate it. */
    public static void rateApp(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.store_url) + context.getPackageName())));
    }

    /** Opens a mail to the app's makers. */
    public static void sendFeedback(Context context) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        mail.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        start(context, mail);
    }

    /** Opens the app's help page. */
    public static void openHelp(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.help_url))));
    }

    private static void start(Context context, Intent intent) {
        // FLAG_ACTIVITY_NEW_TASK lets these intents start from any context, including one that is
        // not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
