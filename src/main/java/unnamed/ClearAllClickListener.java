/*
 * Handles the "clear all" button with two taps. The first tap arms it: it sets confirmArmed and
 * switches the button to its confirm text and background. A tap while armed loads removeQueue with
 * every adapter item and starts the one-at-a-time removal in ResultHandler.
 */
package unnamed;

import android.view.View;

import com.cyroza.engine.ui.ResultActivity;

public class ClearAllClickListener implements View.OnClickListener {
	final ResultActivity activity;

	public ClearAllClickListener(final ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each tap, armed or not, schedules disarmTask to run 3000 ms later.
		activity.handler.postDelayed(activity.disarmTask, 3000);
		if (activity.confirmArmed) {
			if (activity.removeQueue != null) {
				activity.removeQueue.clear();
			}
			activity.processedCount = 0;
			if (activity.adapter != null) {
				activity.removeQueue.addAll(activity.adapter.getItems());
				// Message 3 walks removeQueue one at a time, starting from processedCount 0.
				activity.handler.sendEmptyMessage(activity.msgRefresh);
			}
		} else {
			activity.confirmArmed = true;
			activity.disposeButton.setText(ResourceIds
					.getStringId(activity, "avl_confirm_clear"));
			activity.disposeButton
					.setBackgroundResource(ResourceIds.getDrawableId(activity,
							"avl_btn_confim"));
		}
	}
}
