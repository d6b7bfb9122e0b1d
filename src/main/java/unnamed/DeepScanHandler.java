/*
 * Turns messages from the deep scan service into calls on the activity's scan listener, chosen by
 * message code: start, progress, file found, virus found, stop, finish and crash. Every branch
 * skips the call when no listener is set, and unknown codes are ignored. Codes 2, 3 and 11 carry a
 * Bundle in obj, and its keys must match the ones read here.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zenderia.redsecurity.DeepScanActivity;

public class DeepScanHandler extends Handler {

	final DeepScanActivity activity;
	
	public DeepScanHandler(DeepScanActivity deepScanActivity) {
		activity = deepScanActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int value;
		String path;
		String fileName;
		String packageName;
		
		switch (msg.what) {
		
		case 0:
			Log.d("DSA", "####-SCANSTART-#####");
			if (activity.listener != null)
				activity.listener.onScanStart();
			break;
			
		case 1:
			Log.d("DSA", "####-SCANCOUNT-#####");
			// Code 1 carries its progress value in arg1, not in a Bundle.
			value = msg.arg1;
			if (activity.listener != null)
				activity.listener.onProgress(value);
			break;
			
		case 2:
			Log.d("DSA", "####-SCANSINGLEING-#####");
			if (activity.listener != null) {
				path = ((Bundle) msg.obj).getString("ScanSingleIng");
				// Code 2 gives only a path, so the package name is passed as null; code 11
				// supplies both.
				activity.listener.onFileFound(null, path);
			}
			break;
			
		case 3:
			Log.d("DSA", "####-SCANSINGLEEND-#####");
			if (activity.listener != null) {
				path = ((Bundle) msg.obj).getString("ScanSingleEnd_1");
				fileName = ((Bundle) msg.obj).getString("ScanSingleEnd_2");
				// The infected count comes from the message, not from a count kept here.
				int infectedCount = ((Bundle) msg.obj).getInt("ScanSingleEnd_num");
				activity.listener.onVirusFound(infectedCount, path, fileName);
			}
			break;
			
		case 5:
			Log.d("DSA", "####-SCANFINISHED-#####");
			if (activity.listener != null)
				activity.listener.onScanFinish();
			break;
			
		case -1:
			Log.d("DSA", "####-ONCRASH-#####");
			if (activity.listener != null)
				activity.listener.onError("crash");
			break;
			
		case 4:
			Log.d("DSA", "####-SCANSTOP-#####");
			if (activity.listener != null)
				activity.listener.onScanStop();
			break;
		case 11:
			Log.d("DSA", "####-SCANSINGLEINGEX-#####");
			if (activity.listener != null) {
				packageName = (((Bundle) msg.obj)
						.getString("ScanSingleIngEX_package"));
				String filePath = (((Bundle) msg.obj)
						.getString("ScanSingleIngEX_path"));
				activity.listener.onFileFound(packageName, filePath);
			}
			break;
		default:
			break;
		}
	}	
	
}
