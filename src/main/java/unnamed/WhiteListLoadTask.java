package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cyroza.engine.ui.WhiteListActivity;

public class WhiteListLoadTask implements Runnable {
	final WhiteListActivity activity;
	final PackageManager packageManager;
	
	public WhiteListLoadTask(WhiteListActivity activity,
			PackageManager packageManager) {
		super();
		this.activity = activity;
		this.packageManager = packageManager;
	}

	@Override
	public void run() {
		// An installed package becomes a ScanResult with its icon, version and label. An
		// uninstalled package is removed from the white list. Each app goes to the UI thread with
		// its message, which adds it to the shown list, so the list only changes there.
		int added = 0;
		for(int i = 0; i < activity.whiteList.size(); i++){
			String packageName = activity.whiteList.get(i);
			if(AppUtil.isInstalled(packageName, packageManager)){
				try {
					ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
					ScanResult app = new ScanResult();
					app.setIcon(ImageUtils.drawableToPng(appInfo.loadIcon(packageManager)));
					app.setPackageName(packageName);
					app.setAppVersion(packageManager.getPackageInfo(packageName, 0).versionName);
					app.setAppName(appInfo.loadLabel(packageManager).toString());
					added++;
					// Sent after every added app, not once at the end.
					activity.handler.obtainMessage(1, app).sendToTarget();
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}else{
				activity.dataStore.removeWhiteListItem(packageName);
			}
		}
		// Message 3 is sent only when no app at all was added.
		if(added == 0){
			activity.handler.sendEmptyMessage(3);
		}
	}

}
