/*
 * Check listener for the GPS box that changes no setting itself. It asks through the fragment's
 * dialog and passes along the new checked state.
 */
package unnamed;

import android.widget.CompoundButton;

class GpsToggleListener implements CompoundButton.OnCheckedChangeListener {

    final PowerSaverFragment fragment;

    GpsToggleListener(PowerSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The new checked state picks the message.
        String alertMessage = isChecked
                ? "Your GPS seems to be disabled, do you want to enable it?"
                : "Your GPS seems to be enable, do you want to disabled it?";
        fragment.showGpsDialog(alertMessage, isChecked);
    }

}
