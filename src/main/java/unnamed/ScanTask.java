/*
 * Adds an icon to each item in activity.items and sorts the items against a whitelist of package
 * names read once from the database. Items whose package is on the whitelist are neither listed
 * nor counted. Message 1 is sent only after the loop, so ResultHandler always sees the finished
 * blackItems list.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.cyroza.engine.ui.ResultActivity;

import java.util.List;

/**
 * Fills blackItems and riskyCount from activity.items, then posts message 1.
 */
public class ScanTask implements Runnable {
	final ResultActivity activity;

	public ScanTask(final ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ScanResultDbHelper dbHelper = new ScanResultDbHelper(
				activity);
		List<String> paths = dbHelper.getWhiteList();
		// The helper is closed before the loop because the whitelist is already held in memory.
		dbHelper.close();
		final PackageManager packageManager = activity.getPackageManager();
		for (ScanResult item : activity.items) {
			try {
				item.setIcon(ImageUtils.drawableToPng(packageManager
						.getApplicationInfo(item.getPackageName(), 0)
						.loadIcon(packageManager)));
			} catch (PackageManager.NameNotFoundException e) {
				// A missing package is only logged. The item keeps going through classification,
				// where the isInstalled checks decide whether it is added.
				e.printStackTrace();
			}
			if (!paths.contains(item.getPackageName())) {
				// Installed level 1 items go into the list. Other installed items only raise
				// riskyCount.
				if (item.getLevel() == 1) {
					if(AppUtil.isInstalled(item.getPackageName(), packageManager))
					{
						activity.blackItems.add(item);

					}
				} else {
					if(AppUtil.isInstalled(item.getPackageName(), packageManager))
					{
						activity.riskyCount++;
					}
				}
			}
		}
		activity.handler.sendEmptyMessage(1);
	}
}
