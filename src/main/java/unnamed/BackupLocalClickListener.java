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
		// The task must be set first, because prepare and startBackup both read it back from the
		// activity.
		BackupActivity.setBackupTask(activity, new LocalBackupTask());
		BackupActivity.getBackupTask(activity).prepare();
		BackupActivity.startBackup(activity, BackupActivity.getBackupTarget(activity));
	}

}
