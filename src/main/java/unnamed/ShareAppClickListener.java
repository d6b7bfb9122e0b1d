/*
 * Shares the app through AppUtils.shareApp with the home fragment's context when the update tile
 * is clicked; no activity is started here.
 */
package unnamed;

import android.view.View;

class ShareAppClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    ShareAppClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.shareApp(homeFragment.context);
    }
}
