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
			activity.q.setVisibility(View.GONE);
			activity.a.removeAll(activity.b);
			if(activity.a.size() == 0){
				activity.a(false);
			}else{
				activity.a(true);
			}
			activity.i = new BlackListAdapter(activity, activity.a, activity);
			activity.d.setEmptyView(activity.findViewById(ResourceIds.getViewId(activity, "avl_w_empty")));
			activity.d.setAdapter(activity.i);
			break;
		// Message 2 handles one entry, at index n, per message.
		case 2:
			//处理将要移除的选中项
			//跳过系统应用
			if(activity.c != null && activity.n < activity.c.size()){
				app = (ScanResult) activity.c.get(activity.n);
				// An entry under /system/app is skipped by advancing n and sending message 2
				// again.
				if(!app.getScanPath().startsWith("/system/app"))
				activity.a(AppUtil.fillAppInfo(app, activity, 3));
				else{
					activity.n++;
					activity.v.sendEmptyMessage(2);
				}
			}
			break;
		// Message 4 restores the clear-all text and disarms the confirm flag s.
		case 4:
			activity.f.setText(ResourceIds.getStringId(activity, "avl_clear_all"));
			activity.f.setBackgroundResource(ResourceIds.getDrawableId(activity, "avl_btn_clear"));
			activity.s = false;
		}
	}

}
