package unnamed;

import android.content.Context;

import com.zenderia.redsecurity.MissingDeviceActivity;

/**
 * Drawer hooks for the missing device screen. Start closes the side menu and stop opens it again;
 * prepare and release do nothing.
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
    public void prepare() {

    }

    @Override
    public void start() {
        MissingDeviceActivity.getSideDrawer(activity).closeMenu();
    }

    @Override
    public void stop() {
        MissingDeviceActivity.getSideDrawer(activity).openMenu();
    }

    @Override
    public void release() {
    }

}
