/*
 * Click listener that asks QuickScanActivity to cancel its scan and then finishes the activity, in
 * that order.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.QuickScanActivity;

public class QuickScanCloseListener implements View.OnClickListener {

    final QuickScanActivity activity;

    public QuickScanCloseListener(QuickScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuickScanActivity.cancelScan(activity);
        activity.finish();
    }
}
