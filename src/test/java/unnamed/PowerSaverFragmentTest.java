/*
 * Robolectric tests for the power saver screen of BatteryActivity, which shows check boxes for
 * sound, wifi, GPS and automatic brightness. setPhone writes the device state through the system
 * services and settings, openPowerSaver opens the screen from its slider, and the tests then read
 * the boxes and click them to see the phone's state change. The state has to be set before the
 * screen opens or before it resumes, since the boxes take their values when shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;

import com.zenderia.redsecurity.BatteryActivity;
import com.zenderia.redsecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PowerSaverFragmentTest {

    /** Sets wifi, GPS and automatic brightness all on or all off, and the ringer mode. */
    private static void setPhone(boolean on, int ringerMode) {
        Context app = RuntimeEnvironment.getApplication();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(on);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(ringerMode);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        // Brightness lives in the system settings rather than in a manager, so on maps to
        // automatic mode and off to manual.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                on ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * Runs BatteryActivity through its full start-up, taps the power saver slider image and idles
     * the main looper so the power saver screen is shown and its boxes bound before a test reads
     * them; the controller is returned so a test can pause and resume the activity.
     */
    private static ActivityController<BatteryActivity> openPowerSaver() {
        ActivityController<BatteryActivity> controller = Robolectric.buildActivity(BatteryActivity.class).setup();
        controller.get().findViewById(R.id.power_saver_slider_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void boxesShowAndChangeThePhoneSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        ContentResolver resolver = app.getContentResolver();
        // Wifi, GPS and automatic brightness on, with the ringer silent, is the state in which all
        // four boxes start checked.
        setPhone(true, AudioManager.RINGER_MODE_SILENT);

        BatteryActivity activity = openPowerSaver().get();
        CheckBox sound = activity.findViewById(R.id.sound_check_chb);
        CheckBox wifiBox = activity.findViewById(R.id.wifi_check_chb);
        CheckBox gps = activity.findViewById(R.id.gps_check_chb);
        CheckBox brightness = activity.findViewById(R.id.bright_check_chb);
        assertTrue(sound.isChecked() && wifiBox.isChecked() && gps.isChecked() && brightness.isChecked());

        // Each box toggles its setting and a second click puts it back: sound moves the ringer
        // between normal and silent, wifi between off and on, brightness between manual and
        // automatic.
        sound.performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        sound.performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        wifiBox.performClick();
        assertFalse(wifi.isWifiEnabled());
        wifiBox.performClick();
        assertTrue(wifi.isWifiEnabled());
        brightness.performClick();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
        brightness.performClick();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));

        // GPS is not switched directly: its click opens an alert whose positive button starts the
        // system location settings screen, which the test finds as the next started activity.
        gps.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void boxesFollowSettingsChangedWhileTheScreenWasAway() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        setPhone(true, AudioManager.RINGER_MODE_NORMAL);
        ActivityController<BatteryActivity> controller = openPowerSaver();

        // The settings change while the screen is paused, so the boxes can only match them if they
        // are read again on resume; idling lets any posted updates run first.
        controller.pause();
        setPhone(false, AudioManager.RINGER_MODE_VIBRATE);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();

        BatteryActivity activity = controller.get();
        assertFalse(((CheckBox) activity.findViewById(R.id.wifi_check_chb)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.gps_check_chb)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.bright_check_chb)).isChecked());
        // The sound box is checked for a vibrate ringer as well as for a silent one.
        assertTrue(((CheckBox) activity.findViewById(R.id.sound_check_chb)).isChecked());
        // showing the phone's settings changes none of them and asks nothing
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
