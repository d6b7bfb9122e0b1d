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
		// Same order as the local backup: set the task, prepare it, then start with the target.
		BackupActivity.setBackupTask(activity, new CloudBackupTask());
		BackupActivity.getBackupTask(activity).prepare();
		BackupActivity.startBackup(activity, BackupActivity.getBackupTarget(activity));
	}

}
