/*
 * On click, creates a new QuickScanTask, stores it on the activity and then executes the stored
 * task.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.QuickScanActivity;

public class QuickScanClickListener implements View.OnClickListener {

    final QuickScanActivity activity;

    public QuickScanClickListener(QuickScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A fresh task on each click, since an AsyncTask instance can be executed only once.
        QuickScanActivity.setScanTask(activity, new QuickScanTask(activity));
        QuickScanActivity.getScanTask(activity).execute();
    }

}
