package unnamed;

import android.os.AsyncTask;
import android.os.Handler;

import com.zenderia.redsecurity.QuickScanActivity;

import java.util.ArrayList;

/**
 * Runs the quick scan off the UI thread and passes each scanner's per-item counts to the
 * activity's progress views.
 */
public class QuickScanTask extends AsyncTask implements FileScanCallback, ScanProgressListener {
    final QuickScanActivity activity;
    int scannedCount = 0;
    int infectedCount = 0;
    ScanProgressDialog progressDialog;
    int totalCount;
    /**
     * Progress slots are 0 percent, 1 scanned, 2 infected and 3 remaining. Slot 3 stays empty
     * until totalCount is non-zero.
     */
    String[] progressTexts = new String[]{"", "0", "0",""};
    ArrayList installedApps,storageFiles;

    public QuickScanTask(QuickScanActivity quickScanActivity) {
        this.activity = quickScanActivity;
    }

    // 11 scans apps and storage, 12 only apps, 13 only storage
    protected Void runScan(Void... params) {
        // ScanWorker is started on its own thread before the scanners run. A scanMode other than
        // 11, 12 or 13 scans nothing.
        Runnable scanRunnable = new ScanWorker(this);
        new Thread(scanRunnable).start();
        if (activity.scanMode == 11) {
            installedApps = new AppScanner().scanApps(activity.getApplicationContext().getPackageManager(), this);
            storageFiles = new FileScanner().scan("/mnt", this);

        }
        if (activity.scanMode == 12) {
            installedApps = new AppScanner().scanApps(this.activity.getPackageManager(), this);
        }

        if (activity.scanMode == 13) {
            storageFiles = new FileScanner().scan("/mnt", this);

        }
        return null;
    }

    @Override
    public void onScanStart() {

    }

    @Override
    public void onFileScanned(String currentFile, boolean isComplete, boolean isInfected) {
        if (isComplete) {
            this.scannedCount++;
            this.progressTexts[1] = String.valueOf(this.scannedCount);
        }
        if (isInfected) {
            this.infectedCount++;
            this.progressTexts[2] = String.valueOf(this.infectedCount);
        }
        // With no total yet, percent and remaining keep their old text, so showProgress cannot see
        // a "0" remainder.
        if (this.totalCount != 0) {
            int percent = this.scannedCount * 100 / this.totalCount;
            this.progressTexts[0] = String.valueOf(percent);
            this.progressTexts[1] = String.valueOf(this.scannedCount);
            this.progressTexts[3] = String.valueOf(this.totalCount - this.scannedCount);
        }
        // A copy is published, so the screen reads the texts of this item while the scan goes on.
        publishProgress(new String[][]{this.progressTexts.clone()});
    }

    /**
     * Dismisses the dialog and gives the start text its click listener back, undoing what
     * onPreExecute did.
     */
    public void finishScan(Void result) {
        super.onPostExecute(result);
        this.progressDialog.dismiss();
        QuickScanActivity.getStartScanningText(this.activity).setOnClickListener(this.activity.startScanClickListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return runScan();
    }

    @Override
    protected void onPostExecute(Object result) {
        finishScan((Void) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onPreExecute runs on the UI thread, so this Handler is bound to the main looper.
        QuickScanActivity.setHandler(this.activity, new Handler());
        this.progressDialog = new ScanProgressDialog();
        this.progressDialog.setListener(this);
        // Clicks on the start text do nothing until finishScan restores the listener, so a second
        // scan cannot start meanwhile.
        QuickScanActivity.getStartScanningText(this.activity).setOnClickListener(null);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        // Updates still queued when the scan was cancelled are dropped: the screen may be gone and
        // its task cleared.
        if (!isCancelled()) {
            showProgress((String[][]) values);
        }
    }

    protected void showProgress(String[]... progressValues) {
        super.onProgressUpdate(progressValues);
        String[] textValues = progressValues[0];
        QuickScanActivity.getScanningFileText(this.activity).setText(textValues[0] + " %");
        QuickScanActivity.getCompletedFileText(this.activity).setText(textValues[1]);
        QuickScanActivity.getInfectedFileText(this.activity).setText(textValues[2]);
        QuickScanActivity.getRemainingFileText(this.activity).setText(textValues[3]);
        // A remaining count of "0" finishes the scan through the task held by the activity,
        // without waiting for doInBackground to return.
        if (textValues[3].equalsIgnoreCase("0")) {
            QuickScanActivity.getScanTask(this.activity).finishScan(null);
        }
    }

}
