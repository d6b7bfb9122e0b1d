/*
 * Passes a newly installed package's name to AvlScanner.checkNewApp.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Has the scan engine check each newly installed app; an updated one is left alone.
 */
public class PackageAddedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // EXTRA_REPLACING is true during an update; a missing extra counts as a fresh install.
        if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            AvlScanner.checkNewApp(context, intent.getData().getSchemeSpecificPart());
        }
    }
}
