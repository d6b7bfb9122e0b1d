/*
 * Background scan of the selected folders under external storage, with progress shown on the scan
 * task activity. A progress dialog opens before the work starts. A separate counting thread fills
 * totalFiles while the main loop scans each folder and passes this task in as the per-file
 * callback. Each scanned file publishes a four-field update: percentage or path, complete,
 * infected and remaining. The dialog is dismissed when the work returns.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;

import com.zenderia.redsecurity.ChipScanActivityTask;

import java.util.ArrayList;

public class ChipScanTask extends AsyncTask<Void, String[], Void> implements FileScanCallback, ScanProgressListener {
	
	ArrayList fileList;
	ScanProgressDialog progressDialog;
	int infectedCount = 0;
	int completeCount = 0;
	/**
	 * Filled by ChipScanCountTask on another thread; while it is 0, updates carry the file path
	 * instead of a percentage.
	 */
	int totalFiles = 0;
	final ChipScanActivityTask task;

	public ChipScanTask(ChipScanActivityTask chipScanActivityTask) {
		task = chipScanActivityTask;
	}

	@Override
	protected void onPostExecute(Void result) {
		onScanDone(result);
	}

	public void onScanDone(Void result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ScanProgressDialog();
		progressDialog.show(this);
	}

	@Override
	protected void onProgressUpdate(String[]... values) {
		super.onProgressUpdate(values);
		// Only the first array is read, since publishProgress is called here with a single array.
		String[] strings = values[0];

		ChipScanActivityTask.getScanningFileText(task).setText(strings[0] + " %");
		ChipScanActivityTask.getCompleteFileText(task).setText(strings[1]);
		ChipScanActivityTask.getInfectedFileText(task).setText(strings[2]);
		ChipScanActivityTask.getRemainingFileText(task).setText(strings[3]);
	}

	protected Void scanFiles(Void... params) {
		
		Thread thread = new Thread(new ChipScanCountTask(this));
		thread.start();

		fileList = new ArrayList();

		for (int i = 0; i < ChipScanActivityTask.getFileList(task).size(); i++) {

			String rootSD = Environment.getExternalStorageDirectory().toString();
			String scanStartPath = rootSD + "/" + ChipScanActivityTask.getFileList(task).get(i);

			fileList.addAll(new FileScanner().scan(scanStartPath, this));
		}
		
		return null;
	}

	@Override
	public void onScanStart() {		
	}

	/**
	 * One array is kept for every publish; fields not yet set stay "" or "0".
	 */
	String[] values = new String[] { "", "0", "0", "" };

	@Override
	public void onFileScanned(String filePath, boolean isComplete,
			boolean isInfected) {

		values[0] = filePath;

		if (isComplete) {
			completeCount++;
			values[1] = completeCount + "";
		}

		if (isInfected) {
			infectedCount++;
			values[2] = infectedCount + "";
		}

		// With 25 of 200 files complete, the integer percentage is 25 * 100 / 200 = 12 and the
		// remaining count is 175.
		if (totalFiles != 0) {
			int percentage = completeCount * 100 / totalFiles;
			values[0] = percentage + "";
			values[1] = completeCount + "";
			values[3] = (totalFiles - completeCount) + "";
		}

		// A copy is published, so the screen reads the values of this file while the scan goes on.
		publishProgress(values.clone());
	}	

	@Override
	protected Void doInBackground(Void... params) {
		return scanFiles(params);
	}	
}
