/*
 * When run, sends empty message 4 to the activity's handler, so a delayed post delays that
 * message.
 */
package unnamed;

import com.cyroza.engine.ui.RiskyAppActivity;

public class RiskyAppMessageTask implements Runnable {
	final RiskyAppActivity activity;
	
	public RiskyAppMessageTask(RiskyAppActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(4);
	}

}
