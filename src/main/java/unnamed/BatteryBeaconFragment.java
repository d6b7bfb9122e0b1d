/*
 * Screen with a toggle for the battery beacon and a live battery percentage. Each resume binds the
 * views, shows the stored beacon setting, registers a battery-change receiver and then attaches
 * the toggle listener; each pause unregisters the receiver. The receiver and the toggle listener
 * read this fragment's package-private fields directly.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenderia.redsecurity.R;

public class BatteryBeaconFragment extends BaseFragment {
	
	Context context;
	private View rootView;
	/**
	 * Created once with the fragment, so onResume registers and onPause unregisters the same
	 * instance.
	 */
	private BroadcastReceiver receiver = new BatteryBeaconReceiver(this);
	private ToggleButton toggle;
	BatteryHelper batteryHelper;
	TextView percentText;

	private void bindViews() {
		toggle = (ToggleButton) rootView
				.findViewById(R.id.battery_status_toggle);
		percentText = (TextView) rootView
				.findViewById(R.id.batter_percent_tv);		
	}	
	
	private void bindListeners() {
		toggle.setOnCheckedChangeListener(new BeaconToggleListener(this));
	}	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_battery_beacon, container, false);
		ActivityUtil.setupScreen(getActivity());
		return rootView;
	}

	@Override
	public void onPause() {	
		context.unregisterReceiver(receiver);
		super.onPause();
	}	

	@Override
	public void onResume() {
		super.onResume();
		// context and batteryHelper are set here, not in onCreateView; BeaconToggleListener and
		// onPause both depend on them.
		context = getActivity();
		batteryHelper = new BatteryHelper(context);
		bindViews();
		// On the first resume no listener is attached yet, so showing the saved state here does
		// not start or stop the service.
		toggle.setChecked(batteryHelper.isBeaconEnabled());
		context.registerReceiver(receiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		bindListeners();
	}	
	
}
