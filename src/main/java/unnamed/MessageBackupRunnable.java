/*
 * Calls the backup fragment's backupSms when run; BackupOptionsClickListener posts it when the
 * message radio is checked.
 */
package unnamed;

class MessageBackupRunnable implements Runnable {
    final BackupOptionsClickListener listener;

    MessageBackupRunnable(BackupOptionsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.backupSms();
    }
}
