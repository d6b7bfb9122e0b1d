/*
 * Power saver screen with five check boxes for sound, Wi-Fi, brightness, GPS and running apps.
 * Boxes are first set from the current system state and only then given listeners. Setting a box
 * while a listener is attached would change that setting or open the GPS dialog. onResume repeats
 * this detach, restore and attach cycle. The box fields and context have package visibility
 * because the listener classes read them.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zenderia.redsecurity.R;

public class PowerSaverFragment extends BaseFragment {

    private static final String TAG = PowerSaverFragment.class.getSimpleName();
    private View rootView;
    /**
     * Package-visible so the sound, Wi-Fi and GPS listeners can read and set these boxes.
     */
    CheckBox soundCheckBox, wifiCheckBox, gpsCheckBox;
    private CheckBox brightnessCheckBox, runningAppCheckBox;
    /**
     * Holds the activity from onCreateView. restoreSettings and the sound and Wi-Fi listeners read
     * it.
     */
    Context context;

    private void initViews() {
        Log.d(TAG, "Inside initUI()");
        soundCheckBox = (CheckBox) rootView.findViewById(R.id.sound_check_chb);
        wifiCheckBox = (CheckBox) rootView.findViewById(R.id.wifi_check_chb);
        brightnessCheckBox = (CheckBox) rootView.findViewById(R.id.bright_check_chb);
        gpsCheckBox = (CheckBox) rootView.findViewById(R.id.gps_check_chb);
        runningAppCheckBox = (CheckBox) rootView.findViewById(R.id.running_app_check_chb);
        Log.d(TAG, "Inside initUI()");

    }

    /**
     * The dialog cannot be cancelled, so it closes only through Yes or No. Both buttons get the
     * requested state.
     */
    final void showGpsDialog(String message, final boolean enabled) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes", new GpsEnableYesListener(this, enabled))
                .setNegativeButton("No", new GpsEnableNoListener(this, enabled));
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void addListeners() {
        Log.d(TAG, "Inside addListenersOnButtons()");
        soundCheckBox.setOnCheckedChangeListener(new SoundToggleListener(this));
        wifiCheckBox.setOnCheckedChangeListener(new WifiToggleListener(this));
        gpsCheckBox.setOnCheckedChangeListener(new GpsToggleListener(this));
        brightnessCheckBox.setOnCheckedChangeListener(new BrightnessToggleListener(this));
        // The running apps box gets a listener that does nothing.
        runningAppCheckBox.setOnCheckedChangeListener(new NoOpToggleListener(this));
        Log.d(TAG, "Inside addListenersOnButtons()");
    }

    /**
     * Each box shows its setting, on or off. The sound box is checked for any ringer mode other
     * than normal.
     */
    private void restoreSettings() {
        wifiCheckBox.setChecked(AppUtils.isWifiEnabled(context));

        int currentRingerMode = AppUtils.getRingerMode(context);
        if (currentRingerMode == AudioManager.RINGER_MODE_NORMAL) {
            soundCheckBox.setChecked(false);
        } else {
            soundCheckBox.setChecked(true);
        }

        // GPS follows AppUtils' reading, and the brightness box is checked only for automatic
        // mode.
        gpsCheckBox.setChecked(AppUtils.isGpsEnabled(context));

        brightnessCheckBox.setChecked(AppUtils.isAutoBrightnessEnabled(context));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_power_saver, container, false);
        // Assigned before restoreSettings, which reads it.
        context = getActivity();
        initViews();
        // Boxes are set before any listener is attached.
        restoreSettings();
        addListeners();
        ActivityUtil.setupScreen(getActivity());
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // As in onCreateView, the boxes show the settings with no listener attached, so showing
        // a setting changed meanwhile neither changes it nor asks about it.
        soundCheckBox.setOnCheckedChangeListener(null);
        wifiCheckBox.setOnCheckedChangeListener(null);
        gpsCheckBox.setOnCheckedChangeListener(null);
        brightnessCheckBox.setOnCheckedChangeListener(null);
        // The running apps box keeps its listener because restoreSettings never sets it.
        restoreSettings();
        // Each of the five boxes gets a new listener instance.
        addListeners();
    }
}
