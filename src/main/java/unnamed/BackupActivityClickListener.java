/*
 * Starts BackupActivity from the home fragment's context when its view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenderia.redsecurity.BackupActivity;

class BackupActivityClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    BackupActivityClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // HomeFragment sets context in onCreateView before attaching this listener, so it is set
        // by the time a click arrives.
        homeFragment.intent = new Intent(homeFragment.context, BackupActivity.class);
        homeFragment.context.startActivity(homeFragment.intent);
    }
}
