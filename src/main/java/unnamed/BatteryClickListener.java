/*
 * Starts BatteryActivity from the home fragment's context when the battery tile is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenderia.redsecurity.BatteryActivity;

class BatteryClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    BatteryClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // Storing the intent in the fragment's intent field replaces whatever an earlier tile
        // click left there.
        homeFragment.intent = new Intent(homeFragment.context, BatteryActivity.class);
        homeFragment.context.startActivity(homeFragment.intent);
    }
}
