/*
 * Bound to one AppEntry per row: on a click it copies the CheckBox's new checked state into the
 * entry and upserts it, so the database follows the box.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

/**
 * A row of the app lock list: locks or unlocks its app as the row's box says, and keeps it.
 */
public class AppLockRowClickListener implements View.OnClickListener {

    final AppLockManager lockManager;
    final AppEntry app;

    public AppLockRowClickListener(AppLockManager lockManager, AppEntry app) {
        this.lockManager = lockManager;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        // The cast needs the clicked view to be the row's CheckBox, which is the view
        // AppListAdapter attaches this listener to.
        app.setLocked(((CheckBox) v).isChecked());
        lockManager.insertApp(app);
    }
}
