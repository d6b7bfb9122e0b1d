/*
 * Background counter of a QuickScanTask's work: it reads the scan mode from the task's activity
 * and adds app and file counts to the task's totalCount, which the task reads while the scan runs.
 */
package unnamed;

/**
 * Counts what the quick scan's mode will scan, beside the scan, so that its task can show the
 * percentage and the remaining count; each part is added as soon as it is counted, as
 * ChipScanCountTask does.
 */
class ScanWorker implements Runnable {

    final QuickScanTask scanTask;

    ScanWorker(QuickScanTask scanTask) {
        this.scanTask = scanTask;
    }

    @Override
    public void run() {
        int mode = scanTask.activity.scanMode;
        // Modes 11 and 12 count installed apps and modes 11 and 13 count files under /mnt, so mode
        // 11 counts both; for example 40 apps and 900 files add 940.
        if (mode == 11 || mode == 12) {
            scanTask.totalCount += new AppScanner().countApps(scanTask.activity.getPackageManager());
        }
        if (mode == 11 || mode == 13) {
            scanTask.totalCount += new FileScanner().countFiles("/mnt");
        }
    }
}
