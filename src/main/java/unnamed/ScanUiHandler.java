/*
 * Turns scan messages into ScanListener calls on the handler's thread: 0 start, 1 progress from
 * arg1, 2 error text from obj, 3 and 7 a ScanResult in obj, 4 finish, 5 cancel and 6 stop. Without
 * a listener every message is dropped after a stack trace is printed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ScanUiHandler extends Handler {

	ScanListener listener = null;

	public ScanUiHandler(){

	}

	public ScanUiHandler(ScanListener listener){
		this.setListener(listener);
	}

	public void setListener(ScanListener listener){
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(listener == null){
			(new RuntimeException("update UI ScanListener is null")).printStackTrace();
			return;
		}
		switch (msg.what) {
		case 0:
			listener.onScanStart();


			break;
		case 4:
			listener.onScanFinish();


			break;
		case 5:
			listener.onScanCancel();


			break;
		case 6:
			listener.onScanStop();


			break;
		case 1:
			listener.onProgress(msg.arg1);

			break;
		case 2:
			String errorReason = (String) msg.obj;
			listener.onError(errorReason);
			break;
		case 7:
			ScanResult fileItem = (ScanResult) msg.obj;
			// Only the package name and scan path reach the listener, not the ScanResult itself.
			listener.onFileFound(fileItem.getPackageName(), fileItem.getScanPath());
			break;
		case 3:
			ScanResult item = (ScanResult)msg.obj;
			listener.onVirusFound(item.getLevel(), item.getAppName(), item.getPackageName());
			break;
		}

	}
}
