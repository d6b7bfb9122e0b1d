package unnamed;

import android.view.View;

import com.cyroza.engine.ui.WhiteListActivity;

public class WhiteListClearListener implements View.OnClickListener{
	final WhiteListActivity activity;
	
	public WhiteListClearListener(WhiteListActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Two-tap confirm. The first tap arms the button, and the second calls a(). The 3000 ms
		// delayed post happens on every tap.
		activity.j.postDelayed(activity.i, 3000L);
		if(activity.h){
			activity.a();
		}else{
			activity.h = true;
			activity.e.setText(ResourceIds.getStringId(activity, "avl_confirm_remove"));
			activity.e.setBackgroundResource(ResourceIds.getDrawableId(activity, "avl_btn_confim"));
		}
	}

}
