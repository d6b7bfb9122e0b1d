/*
 * Click handler that returns the battery screen to a new battery status fragment: it stores that
 * fragment as current, closes the menu, then switches to it.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.BatteryActivity;

public class BatteryResetClickListener implements View.OnClickListener {

	final BatteryActivity activity;
	
	public BatteryResetClickListener(
			BatteryActivity batteryActivity) {
		activity = batteryActivity;
	}

	@Override
	public void onClick(View v) {
		BatteryActivity.setCurrentFragment(activity, new BatteryStatusFragment());
		BatteryActivity.getMenu(activity).closeMenu();
		BatteryActivity.switchFragment(activity, BatteryActivity.getCurrentFragment(activity));
	}

}
