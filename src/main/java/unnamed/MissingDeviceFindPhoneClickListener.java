/*
 * Find-phone entry of the missing-device side menu. A fresh FindPhoneFragment replaces whatever
 * page was showing each time the entry is clicked.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.MissingDeviceActivity;

public class MissingDeviceFindPhoneClickListener implements View.OnClickListener {

    /**
     * Given to MissingDeviceActivity's static helpers, which change this activity's content slot
     * and drawer.
     */
    final MissingDeviceActivity activity;
    /**
     * Constructor of {@link MissingDeviceFindPhoneClickListener}
     *
     * @param activity Host activity instance
     */
    public MissingDeviceFindPhoneClickListener(MissingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // FindPhoneFragment is stored as the content fragment before showing, so the lookup
        // returns this instance. The side menu closes afterwards.
        MissingDeviceActivity.setContentFragment(activity, new FindPhoneFragment());
        MissingDeviceActivity.showFragmentFor(activity, MissingDeviceActivity.getContentFragment(activity));
        MissingDeviceActivity.getSideDrawer(activity).closeMenu();
    }

}
