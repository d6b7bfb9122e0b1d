/*
 * Closes the anti-theft activity it was built with when its view is clicked, returning to the
 * screen beneath it.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.AntiTheftActivity;

/**
 * Back button of the anti-theft screen: closes it.
 */
public class AntiTheftCloseClickListener implements View.OnClickListener {

    final AntiTheftActivity activity;

    public AntiTheftCloseClickListener(AntiTheftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
