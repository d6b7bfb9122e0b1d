/*
 * Yes-button handler for the GPS dialog. It sets the box back to its state before the tap, closes
 * the dialog, and opens the system location settings screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

class GpsEnableYesListener implements DialogInterface.OnClickListener {

    final PowerSaverFragment fragment;
    private final boolean enabled;

    GpsEnableYesListener(PowerSaverFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // enabled is the state the tap asked for, so !enabled is the state before the tap.
        fragment.gpsCheckBox.setChecked(!enabled);
        dialogInterface.dismiss();
        fragment.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

}
