/*
 * Click listener for the missing device screen's option control. It calls toggleMenu on the side
 * drawer that MissingDeviceActivity returns for the activity it holds.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.MissingDeviceActivity;

public class MissingDeviceOptionListener implements View.OnClickListener {

    final MissingDeviceActivity activity;

    /**
     * Constructor of {@link MissingDeviceOptionListener}.
     *
     * @param activity Host activity instance
     */
    public MissingDeviceOptionListener(MissingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MissingDeviceActivity.getSideDrawer(activity).toggleMenu();
    }

}
