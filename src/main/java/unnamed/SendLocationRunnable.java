/*
 * Runnable that a thread or handler can run to upload the location. run does network I/O through
 * ServiceManager.sendLocation, so it must not run on the UI thread, and the boolean result is
 * dropped.
 */
package unnamed;

import android.content.Context;

/**
 * Sends the phone's location to the app's server for the signed-in user.
 */
public class SendLocationRunnable implements Runnable {

    final Context context;

    public SendLocationRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ServiceManager.getInstance().sendLocation(context);
    }
}
