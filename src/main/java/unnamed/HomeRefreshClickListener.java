/*
 * Holds a HomeActivity and, on each click, gets its side drawer through the static getSideDrawer
 * accessor and toggles it; nothing else changes.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.HomeActivity;

/**
 * Opens or closes HomeActivity's side drawer on click.
 */
public class HomeRefreshClickListener implements View.OnClickListener {
	final HomeActivity homeActivity;
	
	public HomeRefreshClickListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		HomeActivity.getSideDrawer(homeActivity).toggleMenu();
	}
	
}
