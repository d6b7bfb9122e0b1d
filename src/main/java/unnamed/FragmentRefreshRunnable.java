package unnamed;

/**
 * When run, this calls loadBackupInputs on the given fragment.
 */
class FragmentRefreshRunnable implements Runnable {
    final BackupFragment fragment;

    FragmentRefreshRunnable(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadBackupInputs();
    }
}
