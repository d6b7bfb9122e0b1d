/*
 * Routes messages to listeners on the handler's thread. Messages 0 and 1 go to the update listener
 * as a cancel and a result string, and 2 and 3 to the status listener as a finish and a code in
 * arg1. Message 5 goes to the result listener. A message whose listener is unset is dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

public class ScanEventHandler extends Handler {

	UpdateCallback updateListener = null;
	ScanCallback statusListener = null;
	ResultListener resultListener  = null;
	Context context = null;

	public void setStatusListener(ScanCallback listener){
		statusListener = listener;
	}

	public void setUpdateListener(UpdateCallback listener){
		updateListener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 1:
			if(updateListener != null){
				updateListener.onUpdateResult((String) msg.obj);
			}
			break;
		case 0:
			if(updateListener != null){
				updateListener.onCancel();
			}
			break;
		case 2:
			if(statusListener != null){
				statusListener.onFinished();
			}
			break;
		case 3:
			if(statusListener != null){
				statusListener.onResult(msg.arg1);
			}
			break;
		case 5:
			// AvlScanner.checkNewApp sets resultListener and context.
			if(resultListener != null){
				ScanResult item = (ScanResult) msg.obj;
				resultListener.onScanResult(item);

				// The dialog is shown only when a context is set and the item's level is nonzero.
				if(context != null && item != null && item.getLevel() != 0){

					VirusInfoDialog dialog = new VirusInfoDialog(context);
					dialog.showItem(item);
					dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG);
					// The second setType replaces the first, so the window is shown with the
					// system alert type.
					dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
					dialog.show();
				}
			}
			break;
		}
	}

}
