/*
 * Dialog button that opens the system location settings. It ignores which, so it acts the same
 * whichever button it is attached to.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Settings button of the "location is off" dialog: opens the phone's location settings.
 */
public class LocationSettingsClickListener implements DialogInterface.OnClickListener {

    final Context context;

    public LocationSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing here dismisses the dialog; the dialog framework closes it for its standard
        // buttons.
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
