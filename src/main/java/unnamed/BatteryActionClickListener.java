/*
 * Click handler that toggles the battery screen's menu open or closed, reaching the menu through
 * the activity's static accessor.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.BatteryActivity;

public class BatteryActionClickListener implements View.OnClickListener {

	final BatteryActivity activity;
	
	public BatteryActionClickListener(
			BatteryActivity batteryActivity) {
		activity = batteryActivity;
	}

	@Override
	public void onClick(View v) {
		BatteryActivity.getMenu(activity).toggleMenu();	
	}

}
