/*
 * Makes a new HomeFragment the HomeActivity's current fragment, closes the side drawer and shows
 * that fragment.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.HomeActivity;

public class HomeNewFragmentClickListener implements View.OnClickListener {
	final HomeActivity homeActivity;
	
	public HomeNewFragmentClickListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		HomeActivity.setCurrentFragment(homeActivity, new HomeFragment());
		HomeActivity.getSideDrawer(homeActivity).closeMenu();
		// The current fragment is read back, so the fragment shown is the one just set.
		HomeActivity.showFragmentFromActivity(homeActivity, HomeActivity.getCurrentFragment(homeActivity));
	}

}
