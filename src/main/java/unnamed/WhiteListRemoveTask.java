/*
 * Removes each displayed package from the data store's white list. It then sends message 2, so
 * clearing displayItems happens on the handler's thread rather than here.
 */
package unnamed;

import com.cyroza.engine.ui.WhiteListActivity;

public class WhiteListRemoveTask implements Runnable{
	final WhiteListActivity activity;
	
	public WhiteListRemoveTask(WhiteListActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		for(ScanResult app : activity.displayItems){
			activity.dataStore.removeWhiteListItem(app.getPackageName());
		}
		activity.handler.sendEmptyMessage(2);
	}

}
