/*
 * Callbacks for an action on a scan result, with or without the view that sent it.
 */
package unnamed;

import android.view.View;

public interface ItemActionListener {
	public void onAction(ScanResult item, String content);

	public void onActionWithView(ScanResult item, String content, View sender);
}
