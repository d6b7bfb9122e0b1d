/*
 * Receives battery-change broadcasts for the status screen and pushes the level into its time-left
 * text, its percent text and its gauge.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

class BatteryStatusReceiver extends BroadcastReceiver {

	final BatteryStatusFragment statusFragment;
	
	BatteryStatusReceiver(BatteryStatusFragment batteryStatusFragment) {
		statusFragment = batteryStatusFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// A missing level extra yields -1, which each display step receives unchanged; the scale
		// is read only for the log.
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		
		Log.d("Android:",  "perc: " + level +"  " + scale);
		
		statusFragment.lifeText.setText(statusFragment.formatTimeLeft(level));
		statusFragment.percentText.setText(String.valueOf(level)+"%");
		statusFragment.updateFillers(level);
		
	}

}
