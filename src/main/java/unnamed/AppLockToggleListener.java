/*
 * Writes each new checked state of the switch through BatteryHelper.setAppLockEnabled, the setting
 * AppLockSettingsFragment reads when it next opens.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * The app lock switch: keeps app lock on or off in the app's preferences.
 */
public class AppLockToggleListener implements CompoundButton.OnCheckedChangeListener {

	final BatteryHelper batteryHelper;

	public AppLockToggleListener(BatteryHelper batteryHelper) {
		this.batteryHelper = batteryHelper;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		batteryHelper.setAppLockEnabled(isChecked);
	}
}
