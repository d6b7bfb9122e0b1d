/*
 * When run, sends empty message 4 to the activity's handler, so a delayed post delays that
 * message.
 */
package unnamed;

import com.cyroza.engine.ui.WhiteListActivity;

public class WhiteListMessageTask implements Runnable{
	final WhiteListActivity activity;
	
	public WhiteListMessageTask(WhiteListActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(4);
	}

}
