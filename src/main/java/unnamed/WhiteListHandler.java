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
		// Message 1 arrives once per loaded app, adds it to displayItems, and each time builds a
		// new adapter over displayItems.
		case 1:
			activity.displayItems.add((ScanResult) msg.obj);
			activity.loadingBar.setVisibility(View.GONE);
			activity.adapter = new WhiteListAdapter(activity, activity.displayItems, activity);
			activity.whiteListView.setEmptyView(activity.findViewById(ResourceIds.getViewId(activity, "avl_w_empty")));
			activity.whiteListView.setAdapter(activity.adapter);
			break;
		// Message 2 calls hideDispose() before clearing displayItems, then refreshes the adapter if
		// there is one.
		case 2:
			activity.loadingBar.setVisibility(View.GONE);
			activity.hideDispose();
			activity.displayItems.clear();
			if(activity.adapter != null)
			activity.adapter.notifyDataSetChanged();
			break;
		// Message 3 means nothing was loaded, so the empty view is shown.
		case 3:
			activity.loadingBar.setVisibility(View.GONE);
			activity.whiteListView.setEmptyView(activity.findViewById(ResourceIds.getViewId(activity, "avl_w_empty")));
			activity.hideDispose();
			break;
		// Message 4 restores the remove-all text and disarms the confirm flag confirmArmed.
		case 4:
			activity.disposeButton.setText(ResourceIds.getStringId(activity, "avl_remove_all"));
			activity.disposeButton.setBackgroundResource(ResourceIds.getDrawableId(activity, "avl_btn_clear"));
			activity.confirmArmed = false;
			break;
		}
	}


}
