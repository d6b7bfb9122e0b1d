/*
 * Click listener that closes the privacy policy screen by calling finish on the
 * PrivacyPolicyActivity it was given.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.PrivacyPolicyActivity;

public class PrivacyPolicyCloseListener implements View.OnClickListener {
    final PrivacyPolicyActivity activity;

    public PrivacyPolicyCloseListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
