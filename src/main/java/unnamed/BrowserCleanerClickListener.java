/*
 * Starts BrowserCleanerActivity from the home fragment's context when the cleaner tile is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenderia.redsecurity.BrowserCleanerActivity;

class BrowserCleanerClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    BrowserCleanerClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // Like the other home tile listeners, it puts the intent in the fragment's shared intent
        // field before starting it.
        homeFragment.intent = new Intent(homeFragment.context, BrowserCleanerActivity.class);
        homeFragment.context.startActivity(homeFragment.intent);
    }
}
