/*
 * Puts a QuickScanActivity into the mode coded 11 when this button becomes checked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zenderia.redsecurity.QuickScanActivity;

public class QuickScanButtonListener implements CompoundButton.OnCheckedChangeListener {

    final QuickScanActivity activity;

    /**
     * Constructor of {@link QuickScanButtonListener}.
     *
     */
    public QuickScanButtonListener(QuickScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the checked event sets the mode. Unchecking leaves scanMode as it was.
        if (isChecked) {
            // The file scan listener sets 13 the same way, so the last checked button wins.
            activity.scanMode = 11;
        }
    }
}
