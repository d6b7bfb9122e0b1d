package unnamed;

import android.content.Context;

import com.zenderia.redsecurity.BackupActivity;

/**
 * Swipe callbacks for the backup screen. Left closes the side menu and right opens it again; up
 * and down do nothing.
 */
public class BackupActionCallback extends HomeMenuBase {

    final BackupActivity activity;

    /**
     * Constructor of {@link BackupActionCallback}
     *
     */
    public BackupActionCallback(BackupActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSwipeUp() {

    }

    @Override
    public void onSwipeLeft() {
        BackupActivity.getSideDrawer(activity).closeMenu();
    }

    @Override
    public void onSwipeRight() {
        BackupActivity.getSideDrawer(activity).openMenu();
    }

    @Override
    public void onSwipeDown() {
    }

}
