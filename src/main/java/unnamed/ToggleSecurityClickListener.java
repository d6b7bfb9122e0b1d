/*
 * Shows the app lock screen in SecurityActivity: AppLockFragment when its preferences say app lock
 * is enabled, AppLockSettingsFragment otherwise. It then closes the side drawer and shows the
 * chosen fragment.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.SecurityActivity;

public class ToggleSecurityClickListener implements View.OnClickListener {
	final SecurityActivity activity;

	public ToggleSecurityClickListener(SecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// The flag is read on each click, so a change to it takes effect on the next click.
		if (SecurityActivity.getPrefs(this.activity).isAppLockEnabled()) {
			SecurityActivity.setContentFragment(this.activity, new AppLockFragment());
		} else {
			SecurityActivity.setContentFragment(this.activity, new AppLockSettingsFragment());
		}

		SecurityActivity.getSideDrawer(this.activity).closeMenu();
		SecurityActivity.showFragmentFor(this.activity, SecurityActivity.getContentFragment(this.activity));

	}

}
