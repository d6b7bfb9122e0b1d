/*
 * Click handler that closes the chip scan screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.ChipScanActivity;

public class ChipScanCloseClickListener implements View.OnClickListener {

	final ChipScanActivity activity;
	
	public ChipScanCloseClickListener(ChipScanActivity chipScanActivity) {
		activity = chipScanActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
