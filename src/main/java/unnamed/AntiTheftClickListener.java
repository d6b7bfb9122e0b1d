/*
 * Starts AntiTheftActivity from the home fragment's context when its view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenderia.redsecurity.AntiTheftActivity;

class AntiTheftClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    AntiTheftClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // The intent is kept in the fragment's intent field, which other home tile listeners here
        // also overwrite before starting their activity.
        homeFragment.intent = new Intent(homeFragment.context, AntiTheftActivity.class);
        homeFragment.context.startActivity(homeFragment.intent);
    }
}
