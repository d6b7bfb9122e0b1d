/*
 * Click handler that closes the browser cleaner screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.BrowserCleanerActivity;

public class BrowserCloseClickListener implements View.OnClickListener {

	final BrowserCleanerActivity activity;
	
	public BrowserCloseClickListener(
			BrowserCleanerActivity browserCleanerActivity) {
		activity = browserCleanerActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
