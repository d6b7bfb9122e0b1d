/*
 * Receives battery-change broadcasts for the beacon screen and writes the raw level into its
 * percent text.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

class BatteryBeaconReceiver extends BroadcastReceiver {
	
	final BatteryBeaconFragment fragment;
	
	BatteryBeaconReceiver(BatteryBeaconFragment batteryBeaconFragment) {
		fragment = batteryBeaconFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// The fallback is -1 when the extra is missing, which shows as "-1%"; the scale is only
		// logged, so the text is a true percentage only when the scale is 100.
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		
		Log.d("Android:",  "perc: " + level +"  " + scale);
		
		fragment.percentText.setText(String.valueOf(level)+"%");		
	}

}
