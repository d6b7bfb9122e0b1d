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
		// Two-tap confirm. The first tap arms the button, and the second calls removeAll(). The 3000 ms
		// delayed post happens on every tap.
		activity.handler.postDelayed(activity.disarmTask, 3000L);
		if(activity.confirmArmed){
			activity.removeAll();
		}else{
			activity.confirmArmed = true;
			activity.disposeButton.setText(ResourceIds.getStringId(activity, "avl_confirm_remove"));
			activity.disposeButton.setBackgroundResource(ResourceIds.getDrawableId(activity, "avl_btn_confim"));
		}
	}

}
