/*
 * Check listener for the Wi-Fi box. It turns Wi-Fi on when the box is checked and off when it is
 * unchecked, through the WifiManager from the fragment's stored context.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.CompoundButton;

class WifiToggleListener implements CompoundButton.OnCheckedChangeListener {

    final PowerSaverFragment fragment;

    WifiToggleListener(PowerSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The box already holds its new state here, the same value as isChecked.
        if (fragment.wifiCheckBox.isChecked()) {
            WifiManager manager = (WifiManager) fragment.context.getSystemService(Context.WIFI_SERVICE);
            manager.setWifiEnabled(true);

        } else {
            WifiManager manager = (WifiManager) fragment.context.getSystemService(Context.WIFI_SERVICE);
            manager.setWifiEnabled(false);
        }
    }

}
