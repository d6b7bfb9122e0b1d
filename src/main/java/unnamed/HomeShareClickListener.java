/*
 * Shares the app through AppUtils with HomeActivity's context, then closes the home side drawer;
 * ShareAppClickListener shares the same way from the home tile but does not touch the drawer.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.HomeActivity;

public class HomeShareClickListener implements View.OnClickListener {
	final HomeActivity homeActivity;
	
	public HomeShareClickListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.shareApp(HomeActivity.getContext(homeActivity));
		HomeActivity.getSideDrawer(homeActivity).closeMenu();
	}

}
