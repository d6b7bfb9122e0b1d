/*
 * Calls the backup fragment's backupContacts when run; BackupOptionsClickListener posts it when
 * the contact radio is checked.
 */
package unnamed;

class ContactBackupRunnable implements Runnable {
    final BackupOptionsClickListener listener;

    ContactBackupRunnable(BackupOptionsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.backupContacts();
    }
}
