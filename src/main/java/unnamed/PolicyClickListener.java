/*
 * Starts PrivacyPolicyActivity over the sign-up screen on each click. The registration activity
 * and its filled fields stay in place below it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenderia.redsecurity.PrivacyPolicyActivity;
import com.zenderia.redsecurity.RegistrationActivity;

/**
 * Opens the privacy policy from the sign-up screen.
 */
public class PolicyClickListener implements View.OnClickListener {

    final RegistrationActivity activity;

    public PolicyClickListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
    }
}
