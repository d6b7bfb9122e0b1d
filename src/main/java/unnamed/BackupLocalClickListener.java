/*
 * Switches the backup screen to local backup: a click stores a new LocalBackupTask as the
 * activity's content fragment, closes the side drawer, then shows the fragment just stored.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.BackupActivity;

public class BackupLocalClickListener implements View.OnClickListener{
	final BackupActivity activity;
	
	public BackupLocalClickListener(BackupActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BackupActivity.setContentFragment(activity, new LocalBackupTask());
		BackupActivity.getSideDrawer(activity).closeMenu();
		BackupActivity.showFragmentFor(activity, BackupActivity.getContentFragment(activity));
	}

}
