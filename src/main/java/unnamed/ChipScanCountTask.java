/*
 * Runs on its own thread beside the scan. For each selected folder, resolved under external
 * storage, it adds that folder's file count to the owning task's totalFiles.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import com.zenderia.redsecurity.ChipScanActivityTask;

// Counts the files in the selected folders so that progress can be shown
class ChipScanCountTask implements Runnable {
	
	final ChipScanTask chipScanTask;

	ChipScanCountTask(ChipScanTask scanTask) {
		chipScanTask = scanTask;
	}

	@Override
	public void run() {
		for (int i = 0; i < ChipScanActivityTask.getFileList(chipScanTask.task).size(); i++) {

			String rootSD = Environment.getExternalStorageDirectory().toString();
			String scanStartPath = rootSD + "/" + ChipScanActivityTask.getFileList(chipScanTask.task).get(i);

			// totalFiles grows folder by folder, so the scan sees a partial total until this loop
			// ends.
			chipScanTask.totalFiles = chipScanTask.totalFiles + new FileScanner().countFiles(scanStartPath);
		}
		Log.d(ChipScanActivityTask.getTag(),"Total Files to scan: "+chipScanTask.totalFiles);		
	}

}
