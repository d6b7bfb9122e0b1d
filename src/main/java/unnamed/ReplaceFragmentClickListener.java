/*
 * Puts a new SecurityPanelFragment in as SecurityActivity's content fragment, closes the side
 * drawer and shows it. The steps match AddFirstFragmentClickListener, with a different fragment.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.zenderia.redsecurity.SecurityActivity;

public class ReplaceFragmentClickListener implements View.OnClickListener {
	final SecurityActivity activity;
	
	public ReplaceFragmentClickListener(SecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Log.d(SecurityActivity.getTag(),"inside on click");
		SecurityActivity.setContentFragment(this.activity, new SecurityPanelFragment());
		SecurityActivity.getSideDrawer(this.activity).closeMenu();
		// Shows the fragment read back after the set, so it is the new panel.
		SecurityActivity.showFragmentFor(this.activity, SecurityActivity.getContentFragment(activity));
	}

}
