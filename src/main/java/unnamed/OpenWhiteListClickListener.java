/*
 * Opens WhiteListActivity from ResultActivity and then dismisses that activity's popup menu.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyroza.engine.ui.ResultActivity;
import com.cyroza.engine.ui.WhiteListActivity;

public class OpenWhiteListClickListener implements View.OnClickListener {

	final ResultActivity activity;
	
	public OpenWhiteListClickListener(ResultActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WhiteListActivity.class);
		// Request code 5 identifies this launch when its result returns to the activity.
		activity.startActivityForResult(intent, 5);
		activity.menuPopup.dismiss();
	}

}
