/*
 * Starts a SendLocationRunnable on a new thread for each broadcast, so the receiver returns at
 * once; it never checks the intent's action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Battery beacon's receiver: on a low battery, sends the phone's location off the UI thread.
 */
public class LowBatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new Thread(new SendLocationRunnable(context)).start();
    }
}
