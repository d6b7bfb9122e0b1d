package unnamed;

import android.content.DialogInterface;

class GpsEnableNoListener implements DialogInterface.OnClickListener {

    final PowerSaverFragment fragment;
    private final boolean enabled;

    GpsEnableNoListener(PowerSaverFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // On No, the box is set to the tapped state and the dialog is dismissed.
        fragment.gpsCheckBox.setChecked(enabled);
        dialogInterface.dismiss();
    }

}
