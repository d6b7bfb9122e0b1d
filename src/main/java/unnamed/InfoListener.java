/*
 * Callback that receives the label fetched for a target and its view.
 */
package unnamed;

import android.view.View;

public interface InfoListener {

	void onInfoLoaded(Object target, View v, String value);
}
