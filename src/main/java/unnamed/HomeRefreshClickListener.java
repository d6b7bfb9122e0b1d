package unnamed;

import android.view.View;

import com.zenderia.redsecurity.HomeActivity;

/**
 * Refreshes HomeActivity's side drawer on click without closing it.
 */
public class HomeRefreshClickListener implements View.OnClickListener {
	final HomeActivity homeActivity;
	
	public HomeRefreshClickListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		HomeActivity.getSideDrawer(homeActivity).refresh();
	}
	
}
