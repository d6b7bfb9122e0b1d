/*
 * Opens help through AppUtils with HomeActivity's context, then closes the home side drawer.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.HomeActivity;

public class HomeHelpClickListener implements View.OnClickListener {
	final HomeActivity homeActivity;
	
	public HomeHelpClickListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openHelp(HomeActivity.getContext(homeActivity));
		HomeActivity.getSideDrawer(homeActivity).closeMenu();
	}

}
