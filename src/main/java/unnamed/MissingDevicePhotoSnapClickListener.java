/*
 * Photo-snap entry of the missing-device side menu. Each click creates a new PhotoSnapFragment and
 * swaps it in, discarding the page shown before.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.MissingDeviceActivity;

public class MissingDevicePhotoSnapClickListener implements View.OnClickListener {

    /**
     * Argument to MissingDeviceActivity's static helpers, which act on this activity's fragment
     * slot and drawer.
     */
    final MissingDeviceActivity activity;

    /**
     * Constructor of {@link MissingDevicePhotoSnapClickListener}
     *
     * @param activity Host activity instance
     */
    public MissingDevicePhotoSnapClickListener(MissingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // PhotoSnapFragment is stored as the content fragment before showing, so the lookup
        // returns this instance. The side menu closes afterwards.
        MissingDeviceActivity.setContentFragment(activity,new PhotoSnapFragment());
        MissingDeviceActivity.showFragmentFor(activity, MissingDeviceActivity.getContentFragment(activity));
        MissingDeviceActivity.getSideDrawer(activity).closeMenu();
    }
}
