/*
 * Sends feedback through AppUtils with HomeActivity's context, then closes the home side drawer.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.HomeActivity;

public class HomeFeedbackClickListener implements View.OnClickListener {
	final HomeActivity homeActivity;
	
	public HomeFeedbackClickListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		// The context comes from HomeActivity's static accessor rather than the clicked view.
		AppUtils.sendFeedback(HomeActivity.getContext(homeActivity));
		HomeActivity.getSideDrawer(homeActivity).closeMenu();
	}

}
