/*
 * Check listener for the power saver's brightness box. Checked writes the automatic brightness
 * mode to the system settings, and unchecked writes the manual mode.
 */
package unnamed;

import android.provider.Settings;
import android.widget.CompoundButton;

class BrightnessToggleListener implements CompoundButton.OnCheckedChangeListener {

    final PowerSaverFragment fragment;

    BrightnessToggleListener(PowerSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // getActivity() is read on each change, so the fragment must be attached when the box
            // flips.
            Settings.System.putInt(fragment.getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } else {
            Settings.System.putInt(fragment.getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
    }

}
