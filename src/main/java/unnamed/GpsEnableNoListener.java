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
        // On No, GPS is unchanged, so the box goes back to its state before the tap. Its listener
        // is off meanwhile, so that this asks nothing again.
        fragment.gpsCheckBox.setOnCheckedChangeListener(null);
        fragment.gpsCheckBox.setChecked(!enabled);
        fragment.gpsCheckBox.setOnCheckedChangeListener(new GpsToggleListener(fragment));
        dialogInterface.dismiss();
    }

}
