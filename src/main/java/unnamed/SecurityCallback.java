/*
 * Turns swipes, delivered through the HomeMenuBase callbacks, into actions on the
 * SecurityActivity's side drawer. The drawer is fetched anew through
 * SecurityActivity.getSideDrawer on every swipe, so no drawer reference is held here.
 */
package unnamed;

import android.content.Context;

import com.zenderia.redsecurity.SecurityActivity;

/**
 * Swipe handler for the security screen: right opens the menu, left closes it, and vertical swipes
 * do nothing.
 */
public class SecurityCallback extends HomeMenuBase {

	/**
	 * The screen whose drawer the swipes drive; the drawer itself is always looked up through it.
	 */
	final SecurityActivity activity;

	public SecurityCallback(SecurityActivity securityActivity, Context context) {
		super(context);
		activity = securityActivity;
	}

	/**
	 * Vertical swipes are left empty so they never move the drawer.
	 */
	@Override
	public void onSwipeUp() {
	}

	@Override
	public void onSwipeLeft() {
		SecurityActivity.getSideDrawer(activity).closeMenu();
	}

	@Override
	public void onSwipeRight() {
		SecurityActivity.getSideDrawer(activity).openMenu();
	}

	@Override
	public void onSwipeDown() {
	}

}
