/*
 * On click, makes a new BackupFragment the activity's content fragment, closes the side drawer,
 * and shows that fragment through BackupActivity's static helpers.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.BackupActivity;

public class BackupRestoreClickListener implements View.OnClickListener {

    final BackupActivity activity;

    /**
     * Create instance of a {@link BackupRestoreClickListener}
     *
     */
    public BackupRestoreClickListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set first, because the show step below reads the fragment back from the activity instead
        // of using this instance.
        BackupActivity.setContentFragment(activity, new BackupFragment());
        BackupActivity.getSideDrawer(activity).closeMenu();
        BackupActivity.showFragmentFor(activity, BackupActivity.getContentFragment(activity));
    }

}
