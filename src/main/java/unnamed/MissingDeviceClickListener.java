/*
 * Starts MissingDeviceActivity from the home fragment's context when the missing device tile is
 * clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenderia.redsecurity.MissingDeviceActivity;

class MissingDeviceClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    MissingDeviceClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // The intent is stored in the fragment's shared intent field, replacing any earlier one.
        homeFragment.intent = new Intent(homeFragment.context, MissingDeviceActivity.class);
        homeFragment.context.startActivity(homeFragment.intent);
    }
}
