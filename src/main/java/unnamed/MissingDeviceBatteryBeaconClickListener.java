/*
 * Side-menu entry of the missing-device screen. Each click builds a new BatteryBeaconFragment, so
 * the page starts fresh instead of reusing an earlier instance.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.MissingDeviceActivity;

public class MissingDeviceBatteryBeaconClickListener implements View.OnClickListener {

    /**
     * Passed to MissingDeviceActivity's static helpers, which act on this activity's fragment slot
     * and drawer.
     */
    final MissingDeviceActivity activity;

    /**
     * Constructor of {@link MissingDeviceBatteryBeaconClickListener}
     *
     * @param activity Host activity instance
     */
    public MissingDeviceBatteryBeaconClickListener(MissingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // BatteryBeaconFragment is stored as the content fragment before showing, so the lookup
        // returns this instance. The side menu closes afterwards.
        MissingDeviceActivity.setContentFragment(activity,new BatteryBeaconFragment());
        MissingDeviceActivity.showFragmentFor(activity, MissingDeviceActivity.getContentFragment(activity));
        MissingDeviceActivity.getSideDrawer(activity).closeMenu();
    }
}
