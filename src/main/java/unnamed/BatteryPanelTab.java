/*
 * Swipe handler for the battery screen: a right swipe opens the activity's menu, a left swipe
 * closes it, and vertical swipes do nothing.
 */
package unnamed;

import android.content.Context;

import com.zenderia.redsecurity.BatteryActivity;

public class BatteryPanelTab extends HomeMenuBase {

	final BatteryActivity activity;
	
	public BatteryPanelTab(
			BatteryActivity batteryActivity, Context context) {
		super(context);
		activity = batteryActivity;
	}

	@Override
	public void onSwipeUp() {		
	}

	@Override
	public void onSwipeLeft() {
		BatteryActivity.getMenu(activity).closeMenu();
	}

	@Override
	public void onSwipeRight() {
		BatteryActivity.getMenu(activity).openMenu();	
	}

	@Override
	public void onSwipeDown() {		
	}

}
