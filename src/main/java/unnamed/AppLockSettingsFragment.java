/*
 * Inflates the settings layout, shows the stored app-lock setting on its switch and hands later
 * changes to AppLockToggleListener, which writes them through BatteryHelper.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.zenderia.redsecurity.R;

/**
 * Switches app lock on and off in the app's preferences.
 */
public class AppLockSettingsFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_app_lock_settings, container, false);
		BatteryHelper batteryHelper = new BatteryHelper(getActivity());
		Switch toggle = rootView.findViewById(R.id.app_lock_switch);
		// The state is set before the listener is attached, so showing the stored value does not
		// write it back.
		toggle.setChecked(batteryHelper.isAppLockEnabled());
		toggle.setOnCheckedChangeListener(new AppLockToggleListener(batteryHelper));
		return rootView;
	}

}
