/*
 * Starts SecurityActivity from the home fragment's context when the security tile is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenderia.redsecurity.SecurityActivity;

class SecurityActivityClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    SecurityActivityClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // The intent is stored in the fragment's shared intent field, replacing any earlier one.
        homeFragment.intent = new Intent(homeFragment.context, SecurityActivity.class);
        homeFragment.context.startActivity(homeFragment.intent);
    }
}
