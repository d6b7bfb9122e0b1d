/*
 * When its button becomes checked, it sets the QuickScanActivity's scanMode field to 12; the
 * activity's own code decides what that mode does.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zenderia.redsecurity.QuickScanActivity;

public class AppScanButtonListener implements CompoundButton.OnCheckedChangeListener {

    final QuickScanActivity activity;

    /**
     * Constructor of {@link AppScanButtonListener}.
     *
     */
    public AppScanButtonListener(QuickScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the checked event sets the mode. Unchecking leaves scanMode as it was set before.
        if (isChecked) {
            activity.scanMode = 12;
        }
    }
}
