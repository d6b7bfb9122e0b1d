/*
 * Handles the risky list's two-tap clear button. A first tap arms it and switches its text and
 * background to the confirm look. A tap while armed copies every adapter item into selectedList
 * and starts the one-at-a-time uninstall loop through handler message 2.
 */
package unnamed;

import android.view.View;

import com.cyroza.engine.ui.RiskyAppActivity;

public class RiskyAppClearListener implements View.OnClickListener{
	final RiskyAppActivity activity;
	
	public RiskyAppClearListener(RiskyAppActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// This is posted before the armed check, so both the arming tap and the confirming tap
		// schedule disarmTask 3000 ms later.
		activity.handler.postDelayed(activity.disarmTask, 3000L);
		if(activity.confirmArmed){
			activity.processedCount = 0;//从头开始处理
			if(activity.selectedList != null)
				activity.selectedList.clear();
			if(activity.adapter != null){
				activity.selectedList.addAll(activity.adapter.getItemList());
				// The whole list is copied first. Processing then starts from index processedCount = 0.
				activity.handler.sendEmptyMessage(2);
			}
		}else{
			activity.confirmArmed = true;
			activity.disposeButton.setText(ResourceIds.getStringId(activity, "avl_confirm_clear"));
			activity.disposeButton.setBackgroundResource(ResourceIds.getDrawableId(activity, "avl_btn_confim"));
		}
	}

}
