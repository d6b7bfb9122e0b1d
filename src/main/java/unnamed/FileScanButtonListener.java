/*
 * Switches a QuickScanActivity to the mode coded 13 when this compound button becomes checked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zenderia.redsecurity.QuickScanActivity;

public class FileScanButtonListener implements CompoundButton.OnCheckedChangeListener {

    final QuickScanActivity activity;

    /**
     * Constructor of {@link FileScanButtonListener}.
     *
     */
    public FileScanButtonListener(QuickScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the checked event sets the mode. Unchecking leaves scanMode as it was.
        if (isChecked) {
            // Writes the activity's field directly. The quick scan listener sets 11 the same way,
            // so whichever button was checked last decides scanMode.
            activity.scanMode = 13;
        }
    }
}
