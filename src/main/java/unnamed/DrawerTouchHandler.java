/*
 * Abstract base whose constructor takes a drawer but stores nothing, so each subclass works with
 * fields of its own.
 */
package unnamed;

import android.view.MotionEvent;

import com.navdrawer.SimpleSideDrawer;

/**
 * Touch handling of one side of a {@link SimpleSideDrawer}: the drawer hands it every touch event.
 * The subclasses keep the drawer they serve.
 */
public abstract class DrawerTouchHandler {

	public DrawerTouchHandler(SimpleSideDrawer drawer) {
	}

	public abstract boolean handleTouch(MotionEvent event);

}
