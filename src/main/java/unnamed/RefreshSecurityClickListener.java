/*
 * Holds a SecurityActivity and, on each click, gets its side drawer through the static
 * getSideDrawer accessor and toggles it; nothing else changes.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.SecurityActivity;

/**
 * Opens or closes SecurityActivity's side drawer on click.
 */
public class RefreshSecurityClickListener implements View.OnClickListener {
	final SecurityActivity activity;
	
	public RefreshSecurityClickListener(SecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SecurityActivity.getSideDrawer(activity).toggleMenu();
	}
	
}
