/*
 * Camera entry of the missing-device side menu. A new CameraFragment is built on every click, so
 * no earlier instance or state is reused.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.MissingDeviceActivity;

public class MissingDeviceCameraClickListener implements View.OnClickListener {

    /**
     * Handed to MissingDeviceActivity's static helpers, which swap this activity's content and
     * close its drawer.
     */
    final MissingDeviceActivity activity;

    /**
     * Constructor of {@link MissingDeviceCameraClickListener}.
     *
     * @param activity Host activity instance
     */
    public MissingDeviceCameraClickListener(MissingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // CameraFragment is stored as the content fragment before showing, so the lookup returns
        // this instance. The side menu closes afterwards.
        MissingDeviceActivity.setContentFragment(activity, new CameraFragment());
        MissingDeviceActivity.showFragmentFor(activity, MissingDeviceActivity.getContentFragment(activity));
        MissingDeviceActivity.getSideDrawer(activity).closeMenu();
    }
}
