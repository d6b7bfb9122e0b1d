/*
 * Click handler that shows a new power saver fragment on the battery screen and closes the menu.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.zenderia.redsecurity.BatteryActivity;

public class BatteryRefreshClickListener implements View.OnClickListener {

	final BatteryActivity activity;
	
	public BatteryRefreshClickListener(
			BatteryActivity batteryActivity) {
		activity = batteryActivity;
	}
	
	@Override
	public void onClick(View v) {
		Log.d(BatteryActivity.getTag(), "inside on click");
		// The fragment is stored first because switchFragment is given whatever getCurrentFragment
		// returns afterwards.
		BatteryActivity.setCurrentFragment(activity, new PowerSaverFragment());
		BatteryActivity.getMenu(activity).closeMenu();
		BatteryActivity.switchFragment(activity, BatteryActivity.getCurrentFragment(activity));
	}

}
