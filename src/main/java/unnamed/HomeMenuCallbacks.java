package unnamed;

import android.content.Context;

import com.zenderia.redsecurity.HomeActivity;

/**
 * Menu callbacks for HomeActivity. Show and hide do nothing, refresh closes the side drawer and
 * sync reloads it.
 */
public class HomeMenuCallbacks extends HomeMenuBase {
	final HomeActivity homeActivity;
	
	public HomeMenuCallbacks(HomeActivity homeActivity,Context context) {
		super(context);
		this.homeActivity = homeActivity;
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onHide() {

	}

	@Override
	public void onHomeRefresh() {
		HomeActivity.getSideDrawer(homeActivity).close();
	}

	@Override
	public void onHomeSync() {
		HomeActivity.getSideDrawer(homeActivity).reload();
	}

}
