/*
 * On click, puts a new SecurityMenuFragment in as the SecurityActivity's content fragment, closes
 * its side drawer and then shows that fragment.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.zenderia.redsecurity.SecurityActivity;

public class AddFirstFragmentClickListener implements View.OnClickListener {
	final SecurityActivity activity;
	
	public AddFirstFragmentClickListener(SecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Log.d(SecurityActivity.getTag(),"inside on click");
		SecurityActivity.setContentFragment(this.activity, new SecurityMenuFragment());
		SecurityActivity.getSideDrawer(this.activity).closeMenu();
		// The fragment is read back through getContentFragment, so showFragmentFor gets the one
		// set two lines above.
		SecurityActivity.showFragmentFor(this.activity, SecurityActivity.getContentFragment(this.activity));
	}
	
}
