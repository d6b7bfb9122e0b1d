/*
 * Click listener that calls toggleMenu on the side drawer that BackupActivity returns for the
 * activity it holds.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.BackupActivity;

public class BackupSecondaryClickListener implements View.OnClickListener {

    final BackupActivity activity;

    /**
     * Create instance of a {@link BackupSecondaryClickListener}
     *
     */
    public BackupSecondaryClickListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BackupActivity.getSideDrawer(activity).toggleMenu();
    }

}
