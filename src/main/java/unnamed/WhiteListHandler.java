package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyroza.engine.ui.WhiteListActivity;

public class WhiteListHandler extends Handler {
	final WhiteListActivity activity;
	
	public WhiteListHandler(WhiteListActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		// Message 1 arrives once per loaded app, and each time builds a new adapter over b.
		case 1:
			activity.f.setVisibility(View.GONE);
			activity.a = new WhiteListAdapter(activity, activity.b, activity);
			activity.d.setEmptyView(activity.findViewById(ResourceIds.getViewId(activity, "avl_w_empty")));
			activity.d.setAdapter(activity.a);
			break;
		// Message 2 calls b() before clearing b, then refreshes the adapter if there is one.
		case 2:
			activity.f.setVisibility(View.GONE);
			activity.b();
			activity.b.clear();
			if(activity.a != null)
			activity.a.notifyDataSetChanged();
			break;
		// Message 3 means nothing was loaded, so the empty view is shown.
		case 3:
			activity.f.setVisibility(View.GONE);
			activity.d.setEmptyView(activity.findViewById(ResourceIds.getViewId(activity, "avl_w_empty")));
			activity.b();
			break;
		// Message 4 restores the remove-all text and disarms the confirm flag h.
		case 4:
			activity.e.setText(ResourceIds.getStringId(activity, "avl_remove_all"));
			activity.e.setBackgroundResource(ResourceIds.getDrawableId(activity, "avl_btn_clear"));
			activity.h = false;
			break;
		}
	}


}
