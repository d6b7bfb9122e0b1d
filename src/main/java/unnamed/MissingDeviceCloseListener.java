/*
 * Click listener that ends the missing device screen by calling finish on the
 * MissingDeviceActivity passed in. It changes no other state.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.MissingDeviceActivity;

public class MissingDeviceCloseListener implements View.OnClickListener {

    final MissingDeviceActivity activity;

    /**
     * Constructor of {@link MissingDeviceCloseListener}.
     *
     * @param activity Host activity instance
     */
    public MissingDeviceCloseListener(MissingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
