/*
 * Starts LoginActivity over the sign-up screen with an explicit intent. The registration activity
 * is not finished, so it stays on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenderia.redsecurity.LoginActivity;
import com.zenderia.redsecurity.RegistrationActivity;

/**
 * The "log in" text of the sign-up screen: opens the log-in screen.
 */
public class OpenLoginClickListener implements View.OnClickListener {

    final RegistrationActivity activity;

    public OpenLoginClickListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
