package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyroza.engine.ui.RiskyAppActivity;

public class RiskyAppHandler extends Handler {
	final RiskyAppActivity activity;
	
	public RiskyAppHandler(RiskyAppActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ScanResult app = null;
		switch(msg.what){
		// Message 1 removes the collected entries, then builds a fresh BlackListAdapter over what
		// remains.
		case 1:
			activity.loadingBar.setVisibility(View.GONE);
			activity.appList.removeAll(activity.ignoredList);
			if(activity.appList.size() == 0){
				activity.setDisposeVisible(false);
			}else{
				activity.setDisposeVisible(true);
			}
			activity.adapter = new BlackListAdapter(activity, activity.appList, activity);
			activity.riskyListView.setEmptyView(activity.findViewById(ResourceIds.getViewId(activity, "avl_w_empty")));
			activity.riskyListView.setAdapter(activity.adapter);
			break;
		// Message 2 handles one entry, at index processedCount, per message.
		case 2:
			//处理将要移除的选中项
			//跳过系统应用
			if(activity.selectedList != null && activity.processedCount < activity.selectedList.size()){
				app = activity.selectedList.get(activity.processedCount);
				// An entry under /system/app is skipped by advancing processedCount and sending
				// message 2 again.
				if(!app.getScanPath().startsWith("/system/app"))
				activity.setSelectedApp(AppUtil.startUninstall(app, activity, 3));
				else{
					activity.processedCount++;
					activity.handler.sendEmptyMessage(2);
				}
			}
			break;
		// Message 4 restores the clear-all text and disarms the confirm flag confirmArmed.
		case 4:
			activity.disposeButton.setText(ResourceIds.getStringId(activity, "avl_clear_all"));
			activity.disposeButton.setBackgroundResource(ResourceIds.getDrawableId(activity, "avl_btn_clear"));
			activity.confirmArmed = false;
		}
	}

}
