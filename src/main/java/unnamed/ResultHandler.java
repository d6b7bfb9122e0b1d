/*
 * Handles ResultActivity's UI messages on the looper of the thread that created it. Message 1
 * comes after ScanTask and builds the expandable list from blackItems. Message 3 processes the
 * removeQueue entry at processedCount. Message 4 restores the "clear all" button and disarms the
 * confirmation that ClearAllClickListener set up.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyroza.engine.ui.ResultActivity;

public class ResultHandler extends Handler {
	final ResultActivity activity;

	public ResultHandler(final ResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		// Posted by ScanTask. The dispose button is shown only when blackItems is not empty.
		case 1:
			activity.loadingBar.setVisibility(View.GONE);
			// An empty blackItems list hides the dispose button.
			if (activity.blackItems.size() == 0) {
				
				activity.setDisposeVisible(false);
			} else {
				activity.setDisposeVisible(true);
			}
			activity.blackListView.setGroupIndicator(null);
			activity.blackListView.setEmptyView(activity
					.findViewById(ResourceIds.getViewId(activity, "avl_w_empty")));
			
			// The adapter is rebuilt from the full blackItems list and riskyCount. The activity is
			// passed twice, as context and as listener.
			activity.adapter = new ScanResultExpandableAdapter(
					activity.blackItems,
					activity.riskyCount, activity, activity);
			
			activity.blackListView.setAdapter(activity.adapter);
			// Every group is expanded, so all rows are visible without tapping.
			for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
				activity.blackListView.expandGroup(i);
			}
			
			break;
		case 3:
			if (activity.removeQueue != null
					&& activity.processedCount < activity.removeQueue.size()) {
				final ScanResult item = activity.removeQueue
						.get(activity.processedCount);
				// Entries under /system/app are not uninstalled. processedCount moves past them
				// and the message is sent again to take the next entry.
				if (item.getScanPath().startsWith("/system/app")) {
					activity.processedCount++;
					activity.handler.sendEmptyMessage(activity.msgRefresh);
				} else {
					// processedCount is not advanced here, so the next message 3 retries the same
					// index unless another part of the program increments it.
					activity.setSelectedApp(	AppUtil.startUninstall( item,
							activity, activity.requestRemove));
				}
			}
			break;
		case 4:
			activity.disposeButton.setText(ResourceIds.getStringId(activity,
					"avl_clear_all"));
			activity.disposeButton.setBackgroundResource(ResourceIds.getDrawableId(
					activity, "avl_btn_clear"));
			
			// Once disarmed, the next "clear all" tap only arms again and does not clear.
			activity.confirmArmed = false;
			break;
		}
	}
}
