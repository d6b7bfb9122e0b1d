/*
 * Click handler for the browser cleaner. It clears either cookies, or browser history and
 * searches, depending on which checkbox is ticked, and reports the outcome in a toast.
 */
package unnamed;

import android.provider.Browser;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.zenderia.redsecurity.BrowserCleanerActivity;

public class BrowserCleanClickListener implements View.OnClickListener {

	final BrowserCleanerActivity activity;
	
	public BrowserCleanClickListener(
			BrowserCleanerActivity browserCleanerActivity) {
		activity = browserCleanerActivity;
	}

	@Override
	public void onClick(View v) {
		// The checks are exclusive: with both boxes ticked only cookies are cleared, and with
		// neither ticked a prompt toast is shown.
		if (BrowserCleanerActivity.getCookieCheckBox(activity).isChecked()) {
			// The sync manager is created for this context before CookieManager is fetched, as
			// older platform versions expect.
			CookieSyncManager.createInstance(BrowserCleanerActivity.getContext(activity));  
			CookieManager cookieManager = CookieManager.getInstance();  
			cookieManager.removeAllCookie();
			AppUtils.showToast(BrowserCleanerActivity.getContext(activity), "Browser Cookie Clean");
		} else if (BrowserCleanerActivity.getHistoryCheckBox(activity).isChecked()) {
			Browser.clearHistory(BrowserCleanerActivity.getContext(activity).getContentResolver());
			Browser.clearSearches(BrowserCleanerActivity.getContext(activity).getContentResolver());
			AppUtils.showToast(BrowserCleanerActivity.getContext(activity), "Browser History Clean");			
		} else {
			AppUtils.showToast(BrowserCleanerActivity.getContext(activity), "Please check the option");
		}
	}
}
