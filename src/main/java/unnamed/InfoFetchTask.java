/*
 * Worker-thread half of a lookup queued by AppInfoManager: fetches translations only when a
 * network is available, picks the manager's language and posts the label to uiHandler.
 */
package unnamed;

import android.view.View;

import java.util.Map;

class InfoFetchTask implements Runnable {

	final AppInfoManager manager;
	Object target;
	View view;
	String packageName;
	
	public InfoFetchTask(AppInfoManager manager, Object target, View view, String packageName){
		this.manager = manager;
		this.target = target;
		this.view = view;
		this.packageName = packageName;
	}
	
	@Override
	public void run() {
		String label = "";
		if(AppUtil.getNetworkType(manager.context) != -1){
			Map map = (new RemoteNameFetcher(manager)).fetchTranslations(packageName);
			label = (String)map.get(manager.language);
			// A missing label or the literal "none" becomes "", so listeners never receive null.
			if(label == null || label.equals("none")){
				label = "";
			}
		}
		manager.uiHandler.post(new InfoReadyTask(this.manager, target, view, label));
		manager.pending.remove(target);
	}
}
