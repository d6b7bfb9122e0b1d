/*
 * Writes one info-level logcat line per scanner event, such as "<package> event 3 /sdcard/a.apk",
 * and leaves the path off when it is null.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Logs the scanner's events: the event code and, where there is one, the path it concerns.
 */
public class LogWriter {

    private static final String TAG = "AvlScan";

    public void log(Context context, int event, String path) {
        Log.i(TAG, context.getPackageName() + " event " + event + (path != null ? " " + path : ""));
    }
}
