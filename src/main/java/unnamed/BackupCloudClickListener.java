/*
 * Switches the backup screen to cloud backup: a click stores a new CloudBackupTask as the
 * activity's content fragment, closes the side drawer, then shows the fragment just stored.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.BackupActivity;

public class BackupCloudClickListener implements View.OnClickListener {
	final BackupActivity activity;
	
	public BackupCloudClickListener(BackupActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BackupActivity.setContentFragment(activity, new CloudBackupTask());
		BackupActivity.getSideDrawer(activity).closeMenu();
		BackupActivity.showFragmentFor(activity, BackupActivity.getContentFragment(activity));
	}

}
