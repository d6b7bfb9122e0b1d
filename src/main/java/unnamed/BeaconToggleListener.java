/*
 * Toggle handler for the battery beacon: it stores the new state through the fragment's helper,
 * then starts the beacon service when checked and stops it when unchecked.
 */
package unnamed;

import android.content.Intent;
import android.widget.CompoundButton;

import com.zenderia.redsecurity.services.BatteryBeconService;

class BeaconToggleListener implements CompoundButton.OnCheckedChangeListener {

	final BatteryBeaconFragment fragment;
	
	BeaconToggleListener(BatteryBeaconFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		fragment.batteryHelper.setBeaconEnabled(isChecked);
		Intent intent = new Intent(fragment.context, BatteryBeconService.class);

		if (isChecked)
			fragment.context.startService(intent);
		else
			fragment.context.stopService(intent);
	}

}
