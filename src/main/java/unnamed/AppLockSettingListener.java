package unnamed;

import android.view.View;

/**
 * OnClick listener for setting button
 * on app security fragment.
 */
class AppLockSettingListener implements View.OnClickListener {

    final AppLockFragment fragment;

    AppLockSettingListener(AppLockFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each click builds a new settings fragment and hands it to the owning fragment to show.
     */
    @Override
    public void onClick(View view) {
        // show the app lock settings
        fragment.showFragment(new AppLockSettingsFragment());
    }
}
