/*
 * Wraps requestFocus on one field in a Runnable, so the refocus can be posted to run after the
 * current event.
 */
package unnamed;

import android.widget.EditText;

import com.zenderia.redsecurity.RegistrationActivity;

/**
 * Gives a field that failed its check the focus again.
 */
public class RefocusFieldTask implements Runnable {

    final RegistrationActivity activity;
    final EditText field;

    public RefocusFieldTask(RegistrationActivity activity, EditText field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void run() {
        field.requestFocus();
    }
}
