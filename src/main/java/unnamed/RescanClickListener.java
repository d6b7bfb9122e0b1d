/*
 * Calls AvlScanner.checkUpdate with the result activity and a null second argument, then closes
 * the activity's menu popup.
 */
package unnamed;

import android.view.View;

import com.cyroza.engine.ui.ResultActivity;

public class RescanClickListener implements View.OnClickListener {
	final ResultActivity activity;

	public RescanClickListener(final ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AvlScanner.checkUpdate(activity, null);
		activity.menuPopup.dismiss();
	}
}
