/*
 * Launches the quick scan from the home screen through the fragment's context field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenderia.redsecurity.QuickScanActivity;

/**
 * Opens QuickScanActivity from the home fragment's context. The intent is kept in
 * homeFragment.intent and replaces any earlier one.
 */
class OpenQuickScanClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    OpenQuickScanClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // A new intent is built on every click, so nothing carries over from an earlier launch;
        // the field only holds the latest one.
        homeFragment.intent = new Intent(homeFragment.context, QuickScanActivity.class);
        homeFragment.context.startActivity(homeFragment.intent);
    }
}
