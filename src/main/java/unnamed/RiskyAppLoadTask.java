package unnamed;

import android.content.pm.PackageManager;

import com.cyroza.engine.ui.RiskyAppActivity;

import java.util.List;

public class RiskyAppLoadTask implements Runnable{
	final RiskyAppActivity activity;
	
	public RiskyAppLoadTask(RiskyAppActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.appList = activity.dataStore.getScanResults();
			// 把一些已经删除的应用排出的风险应用之外
			// 把一些你选中为白名单的应用排除在风险应用之外
			List whitePackages = activity.dataStore.getWhiteList();
			// An app stays only if it is not level 1, is still installed and is not white-listed.
			// Each of the others is added to ignoredList.
			for(ScanResult app : activity.appList){
				int level = app.getLevel();
				if(level != 1 && AppUtil.isInstalled(app.getPackageName(), activity.packageManager) && !whitePackages.contains(app.getPackageName())){
					try {
						app.setIcon(ImageUtils.drawableToPng(activity.packageManager.getApplicationInfo(app.getPackageName(), 0).
								loadIcon(activity.packageManager)));
						int whiteFlag = WhiteList.checkWhiteList(app);
						//把白名单标识赋值到应用
						app.setWhiteFlag(whiteFlag);
						// A single app with white flag 1 sets the static flag for the whole
						// screen.
						if(whiteFlag == 1){
							RiskyAppActivity.hasWhiteFlaggedApp = true;
						}
						continue;
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
						continue;
					}
				}
				//黑名单、已卸载或白名单中的应用
				activity.ignoredList.add(app);
			}
		// Sent once, after every app has been checked.
		activity.handler.sendEmptyMessage(1);
	}

}
