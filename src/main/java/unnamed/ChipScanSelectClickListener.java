/*
 * Click handler for the select-all checkbox: it reads the box's current state and selects or
 * clears every folder in the activity's adapter to match.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.ChipScanActivity;

public class ChipScanSelectClickListener implements View.OnClickListener {

	final ChipScanActivity activity;
	
	public ChipScanSelectClickListener(ChipScanActivity chipScanActivity) {
		activity = chipScanActivity;
	}

	@Override
	public void onClick(View v) {
		if (ChipScanActivity.getSelectAllCheckBox(activity).isChecked()) {
			ChipScanActivity.getAdapter(activity).selectAll();
		} else {
			ChipScanActivity.getAdapter(activity).deselectAll();
		}
	}
}
