/*
 * Click handler that resets the deep scan counts and asks the service to start scanning with code
 * 1.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.DeepScanActivity;

public class DeepScanStartClickListener implements View.OnClickListener {

	final DeepScanActivity activity;
	
	public DeepScanStartClickListener(DeepScanActivity deepScanActivity) {
		activity = deepScanActivity;
	}
	
	@Override
	public void onClick(View v) {
		DeepScanActivity.setCompleteCount(activity, 0);
		DeepScanActivity.setTotalCount(activity, 0);
		activity.sendToService(1);
		// Removing the listener keeps a second tap from sending another start request.
		DeepScanActivity.getStartScanningText(activity).setOnClickListener(null);
	}

}
