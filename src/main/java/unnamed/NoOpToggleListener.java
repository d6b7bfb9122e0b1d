/*
 * Check listener that ignores every change. PowerSaverFragment attaches it to the running apps
 * box, so ticking that box does nothing.
 */
package unnamed;

import android.widget.CompoundButton;

class NoOpToggleListener implements CompoundButton.OnCheckedChangeListener {

    final PowerSaverFragment fragment;

    NoOpToggleListener(PowerSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }

}
