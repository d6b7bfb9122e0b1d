/*
 * Opens WhiteListActivity for a result with request code 5 and then dismisses popupMenu.
 * WhiteListFinishListener answers with result code 5.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyroza.engine.ui.RiskyAppActivity;
import com.cyroza.engine.ui.WhiteListActivity;

public class RiskyAppWhiteListListener implements View.OnClickListener{
	final RiskyAppActivity activity;
	
	public RiskyAppWhiteListListener(RiskyAppActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//跳转到白名单列表
		Intent intent = new Intent(activity, WhiteListActivity.class);
		activity.startActivityForResult(intent, 5);
		activity.popupMenu.dismiss();
	}

}
