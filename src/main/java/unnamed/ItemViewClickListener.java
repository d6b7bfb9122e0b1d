/*
 * Opens the result activity's menu popup as a drop-down anchored to the clicked view.
 */
package unnamed;

import android.view.View;

import com.cyroza.engine.ui.ResultActivity;

public class ItemViewClickListener implements View.OnClickListener {
	final ResultActivity activity;

	public ItemViewClickListener(final ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.menuPopup.showAsDropDown(view);
	}
}
