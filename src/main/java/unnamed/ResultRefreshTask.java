/*
 * Runnable that sends empty message 4 to ResultActivity's handler when run.
 */
package unnamed;

import com.cyroza.engine.ui.ResultActivity;

public class ResultRefreshTask implements Runnable {

	final ResultActivity activity;
	
	public ResultRefreshTask(ResultActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.handler.sendEmptyMessage(4);
	}

}
