/*
 * Click handler that cancels the running chip scan task through the activity's static helper and
 * then finishes the scan task activity.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.ChipScanActivityTask;

public class ChipScanTaskCloseClickListener implements View.OnClickListener {

	final ChipScanActivityTask task;
	
	public ChipScanTaskCloseClickListener(ChipScanActivityTask chipScanActivityTask) {
		task = chipScanActivityTask;
	}

	@Override
	public void onClick(View v) {
		ChipScanActivityTask.cancelScanTaskOf(task);
		task.finish();
	}
}
