package unnamed;

import android.content.Context;

import com.zenderia.redsecurity.HomeActivity;

/**
 * Swipe callbacks for HomeActivity. Up and down do nothing, left closes the side drawer and right
 * opens it.
 */
public class HomeMenuCallbacks extends HomeMenuBase {
	final HomeActivity homeActivity;
	
	public HomeMenuCallbacks(HomeActivity homeActivity,Context context) {
		super(context);
		this.homeActivity = homeActivity;
	}

	@Override
	public void onSwipeUp() {

	}

	@Override
	public void onSwipeDown() {

	}

	@Override
	public void onSwipeLeft() {
		HomeActivity.getSideDrawer(homeActivity).closeMenu();
	}

	@Override
	public void onSwipeRight() {
		HomeActivity.getSideDrawer(homeActivity).openMenu();
	}

}
