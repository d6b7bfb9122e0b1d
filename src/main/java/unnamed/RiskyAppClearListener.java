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
		// Two-tap confirm. The first tap arms the button, and the second clears. The 3000 ms
		// delayed post happens on every tap.
		activity.v.postDelayed(activity.u, 3000L);
		if(activity.s){
			activity.n = 0;//从头开始处理
			if(activity.c != null)
				activity.c.clear();
			if(activity.i != null){
				activity.c.addAll(activity.i.getItemList());
				// The whole list is copied first. Processing then starts from index n = 0.
				activity.v.sendEmptyMessage(2);
			}
		}else{
			activity.s = true;
			activity.f.setText(ResourceIds.getStringId(activity, "avl_confirm_clear"));
			activity.f.setBackgroundResource(ResourceIds.getDrawableId(activity, "avl_btn_confim"));
		}
	}

}
