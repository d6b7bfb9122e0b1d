/*
 * Finishes the SecurityActivity it was given when its view is clicked, closing that screen without
 * any other step.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.SecurityActivity;

public class CloseSecurityClickListener implements View.OnClickListener {
	final SecurityActivity activity;

	public CloseSecurityClickListener(SecurityActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
