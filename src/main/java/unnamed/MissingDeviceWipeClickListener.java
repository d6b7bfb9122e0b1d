/*
 * Wipe entry of the missing-device side menu. Every click builds a new WipeFragment and swaps it
 * in place of the current page.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.MissingDeviceActivity;

public class MissingDeviceWipeClickListener implements View.OnClickListener {

    /**
     * Used by MissingDeviceActivity's static helpers to reach this activity's content slot and
     * drawer.
     */
    final MissingDeviceActivity activity;

    /**
     * Constructor of {@link MissingDeviceWipeClickListener}.
     *
     * @param activity Host activity instance
     */
    public MissingDeviceWipeClickListener(MissingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // WipeFragment is stored as the content fragment before showing, so the lookup returns
        // this instance. The side menu closes afterwards.
        MissingDeviceActivity.setContentFragment(activity, new WipeFragment());
        MissingDeviceActivity.showFragmentFor(activity, MissingDeviceActivity.getContentFragment(activity));
        MissingDeviceActivity.getSideDrawer(activity).closeMenu();
    }
}
