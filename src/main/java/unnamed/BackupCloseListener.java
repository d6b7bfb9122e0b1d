/*
 * Click listener that closes the backup screen by calling finish on the BackupActivity it was
 * built with.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.BackupActivity;

public class BackupCloseListener implements View.OnClickListener {

    final BackupActivity activity;

    public BackupCloseListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
