package unnamed;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.webkit.WebViewDatabase;

import com.zenderia.redsecurity.BrowserCleanerActivity;

public class BrowserCleanClickListener implements View.OnClickListener {

	final BrowserCleanerActivity activity;
	
	public BrowserCleanClickListener(
			BrowserCleanerActivity browserCleanerActivity) {
		activity = browserCleanerActivity;
	}

	@Override
	public void onClick(View v) {
		// Only one option runs per click: when the cookie box is checked, history is not cleared
		// even if its box is checked too.
		if (BrowserCleanerActivity.getCookieCheckBox(activity).isChecked()) {
			// On older Android versions, CookieSyncManager.createInstance must be called before
			// CookieManager is used.
			CookieSyncManager.createInstance(BrowserCleanerActivity.getContext(activity));  
			CookieManager cookieManager = CookieManager.getInstance();  
			cookieManager.removeAllCookie();
			AppUtils.showToast(BrowserCleanerActivity.getContext(activity), "Browser Cookie Clean");
		} else if (BrowserCleanerActivity.getHistoryCheckBox(activity).isChecked()) {
			// The system browser's history and searches are out of an app's reach since API 23;
			// what the app can clear is its own web data: the sites' storage and saved form entries.
			WebStorage.getInstance().deleteAllData();
			WebViewDatabase.getInstance(BrowserCleanerActivity.getContext(activity)).clearFormData();
			AppUtils.showToast(BrowserCleanerActivity.getContext(activity), "Browser History Clean");			
		} else {
			AppUtils.showToast(BrowserCleanerActivity.getContext(activity), "Please check the option");
		}
	}
}
