/*
 * Posted to AppInfoManager's handler to deliver a label; the listener is read at run time, so one
 * set after queuing still receives it.
 */
package unnamed;

import android.view.View;

class InfoReadyTask implements Runnable {
	
	final AppInfoManager manager;
	Object target;
	View view;
	String label;
	
	public InfoReadyTask(AppInfoManager manager, Object target, View view, String label){
		this.manager = manager;
		this.target = target;
		this.view = view;
		this.label = label;
	}
	
	@Override
	public void run() {
		if(manager.infoListener != null)
			this.manager.infoListener.onInfoLoaded(target, view, label);
	}

}
