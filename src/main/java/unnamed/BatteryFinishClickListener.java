/*
 * Click handler that closes the battery screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.BatteryActivity;

public class BatteryFinishClickListener implements View.OnClickListener {

	final BatteryActivity activity;
	
	public BatteryFinishClickListener(
			BatteryActivity batteryActivity) {
		activity = batteryActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
