package unnamed;

import android.content.Context;

import com.zenderia.redsecurity.BackupActivity;

/**
 * Drawer hooks for the backup screen. Start closes the side menu and stop opens it again; prepare
 * and release do nothing.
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
    public void prepare() {

    }

    @Override
    public void start() {
        BackupActivity.getSideDrawer(activity).closeMenu();
    }

    @Override
    public void stop() {
        BackupActivity.getSideDrawer(activity).openMenu();
    }

    @Override
    public void release() {
    }

}
