/*
 * Opens the activity's popupMenu as a drop-down anchored below whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.cyroza.engine.ui.RiskyAppActivity;

public class RiskyAppPopupListener implements View.OnClickListener{
	final RiskyAppActivity activity;
	
	public RiskyAppPopupListener(RiskyAppActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.popupMenu.showAsDropDown(view);
	}

}
