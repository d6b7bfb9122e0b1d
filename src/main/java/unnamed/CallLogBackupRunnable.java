/*
 * Runs the backup fragment's call-log backup; BackupOptionsClickListener posts it when the call
 * history radio is checked.
 */
package unnamed;

class CallLogBackupRunnable implements Runnable {
    final BackupOptionsClickListener listener;

    CallLogBackupRunnable(BackupOptionsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.backupCallLog();
    }
}
