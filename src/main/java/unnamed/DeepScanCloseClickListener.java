/*
 * Click handler that closes the deep scan screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.DeepScanActivity;

public class DeepScanCloseClickListener implements View.OnClickListener {

	final DeepScanActivity activity;
	
	public DeepScanCloseClickListener(
			DeepScanActivity deepScanActivity) {
		activity = deepScanActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
