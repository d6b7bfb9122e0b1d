/*
 * Calls AppUtils.rateApp with HomeActivity's context, then closes the home side drawer.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.HomeActivity;

public class HomeRateClickListener implements View.OnClickListener {
	final HomeActivity homeActivity;
	
	public HomeRateClickListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.rateApp(HomeActivity.getContext(homeActivity));
		HomeActivity.getSideDrawer(homeActivity).closeMenu();
	}

}
