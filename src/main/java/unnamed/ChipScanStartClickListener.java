/*
 * Click handler that starts a chip scan. It takes the folders selected in the adapter, hands them
 * to the shared holder and opens the scan task activity; when no folder is selected it shows a
 * toast instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenderia.redsecurity.ChipScanActivity;
import com.zenderia.redsecurity.ChipScanActivityTask;

import java.util.List;

public class ChipScanStartClickListener implements View.OnClickListener {

	final ChipScanActivity activity;
	
	public ChipScanStartClickListener(ChipScanActivity chipScanActivity) {
		activity = chipScanActivity;
	}

	@Override
	public void onClick(View v) {
		List selectedFolderList = ChipScanActivity.getAdapter(activity).getSelectedItems();

		if (selectedFolderList.size() != 0){	
			
			// The folders go through the ApiResponseHolder singleton, since the intent carries none.
			ApiResponseHolder.getInstance().setScanList(selectedFolderList);
			
			Intent scanTaskIntent = new Intent(ChipScanActivity.getContext(activity), ChipScanActivityTask.class);
			// The holder is filled before the activity starts, so the new screen finds the list
			// already set.
			activity.startActivity(scanTaskIntent);
		
			
		} else {
			AppUtils.showToast(ChipScanActivity.getContext(activity), "Please select atleast 1 file");
		}
	}

}
