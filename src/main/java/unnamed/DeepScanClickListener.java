/*
 * Starts DeepScanActivity from the home fragment's context; HomeFragment attaches this listener to
 * the chip scan tile.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenderia.redsecurity.DeepScanActivity;

class DeepScanClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    DeepScanClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // The intent is kept in the fragment's intent field, which other home tile listeners also
        // overwrite.
        homeFragment.intent = new Intent(homeFragment.context, DeepScanActivity.class);
        homeFragment.context.startActivity(homeFragment.intent);
    }
}
