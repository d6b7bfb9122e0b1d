/*
 * Links the deep scan activity to its service through Messengers. On connect it stores the
 * service's Messenger and registers the activity's own Messenger with a code 0 message. On
 * disconnect it sets a flag that stops further sends.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zenderia.redsecurity.DeepScanActivity;

public class DeepScanServiceConnection implements ServiceConnection {

	final DeepScanActivity activity;
	
	public DeepScanServiceConnection(DeepScanActivity deepScanActivity) {
		activity = deepScanActivity;
	}
	
	public void sendMessage(int msgNum) {
		Message message = Message.obtain();
		message.what = msgNum;
		try {
			// A message is sent only while the service is connected.
			if (activity.serviceMessenger != null && !activity.disconnected) {
				activity.serviceMessenger.send(message);
			}
		} catch (RemoteException e) {
			// A failed send is only logged; the caller is not told.
			e.printStackTrace();
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.disconnected = false;
		activity.serviceMessenger = new Messenger(service);
		Message message = Message.obtain();
		message.what = 0;
		// replyTo tells the service where to send its scan messages back.
		message.replyTo = activity.messenger;
		try {
			activity.serviceMessenger.send(message);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.disconnected = true;
	}

}
