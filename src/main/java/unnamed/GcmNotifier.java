/*
 * Posts a push message as a notification under the app's name, using one fixed channel and id.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zenderia.redsecurity.R;

/**
 * Shows the push service's notices as a notification.
 */
public class GcmNotifier {

    private static final String CHANNEL = "gcm";
    private static final int NOTICE_ID = 1;

    public static void displayMessage(Context context, String message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; the same id is registered on each call, so there is
        // only ever one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 1 means each new message replaces the previous notification instead of
        // adding another.
        manager.notify(NOTICE_ID, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.shield)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .build());
    }
}
