package unnamed;

import android.content.Context;

import com.zenderia.redsecurity.MissingDeviceActivity;

/**
 * Swipe callbacks for the missing device screen. Left closes the side menu and right opens it
 * again; up and down do nothing.
 */
public class MissingDeviceCallback extends HomeMenuBase {

    final MissingDeviceActivity activity;

    /**
     * Constructor of {@link MissingDeviceCallback}
     *
     * @param activity Host activity instance
     * @param context The context for the base class
     */
    public MissingDeviceCallback(MissingDeviceActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSwipeUp() {

    }

    @Override
    public void onSwipeLeft() {
        MissingDeviceActivity.getSideDrawer(activity).closeMenu();
    }

    @Override
    public void onSwipeRight() {
        MissingDeviceActivity.getSideDrawer(activity).openMenu();
    }

    @Override
    public void onSwipeDown() {
    }

}
