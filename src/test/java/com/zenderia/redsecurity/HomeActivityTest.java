/*
 * Exercises the home screen under Robolectric, with every test building it through start(), which
 * also drains the main looper so posted work finishes before any check. Navigation is verified by
 * clicking tiles and slider icons and then taking the next started intent from the application
 * shadow. That shadow hands out each intent once, so each click must be followed by its own read.
 * Most tests set the device-admin flag through BatteryHelper first, because without it the screen
 * opens a device-admin request, as the fourth test shows. The last test checks that the admin
 * receiver itself keeps that flag.
 */
package com.zenderia.redsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import unnamed.BatteryHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Setup can post work to the main looper, so idling here lets layout and posted starts
        // finish before a test looks at views or intents.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eachTileOpensItsScreen() {
        new BatteryHelper(RuntimeEnvironment.getApplication()).setDeviceAdminEnabled(true);
        HomeActivity activity = start();
        // The two arrays pair by index: clicking tiles[i] must start screens[i], so a tile added
        // to one array needs its screen at the same position in the other.
        int[] tiles = {R.id.quick_scan_ll, R.id.chip_scan_ll, R.id.anti_thef_ll, R.id.cleaner_ll, R.id.security_ll,
                R.id.battery_ll, R.id.missing_device_ll, R.id.back_up_ll};
        Class<?>[] screens = {QuickScanActivity.class, DeepScanActivity.class, AntiTheftActivity.class,
                BrowserCleanerActivity.class, SecurityActivity.class, BatteryActivity.class,
                MissingDeviceActivity.class, BackupActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // Taking the next started activity removes it from the queue, so each pass reads
            // exactly the intent its own click produced.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // The update tile starts a chooser around a send intent, and the inner intent's text must
        // end with "id=" followed by this package name.
        activity.findViewById(R.id.update_ll).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theTilesShowAboveABannerSizedAdRow() {
        new BatteryHelper(RuntimeEnvironment.getApplication()).setDeviceAdminEnabled(true);
        HomeActivity activity = start();
        View window = activity.getWindow().getDecorView();
        assertTrue(activity.findViewById(R.id.quick_scan_ll).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.advertisinglayout).getHeight() * 5 < window.getHeight());
    }

    @Test
    public void sliderItemsRateMailHelpAndGoHome() {
        new BatteryHelper(RuntimeEnvironment.getApplication()).setDeviceAdminEnabled(true);
        HomeActivity activity = start();
        activity.findViewById(R.id.rateusSlideIcon).performClick();
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("id=" + activity.getPackageName()));
        activity.findViewById(R.id.shareAppSlideIcon).performClick();
        // The share slider item sends an ACTION_SENDTO intent, and only its action is checked.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        activity.findViewById(R.id.webSlideIcon).performClick();
        assertEquals(activity.getString(R.string.help_url),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.homeSlideIcon).performClick();
        // Going home posts work, so the looper is drained before the tiles are looked up again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.quick_scan_ll) != null);
    }

    @Test
    public void homeAsksForDeviceAdminUntilGrantedAndClosesWhenRefused() {
        // No admin flag is set in this test, so launching the screen itself starts the
        // device-admin request for a result.
        HomeActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        // Delivering RESULT_OK for the same request intent runs the activity's result handling,
        // which must store the admin flag.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(new BatteryHelper(activity).isAdminEnabled());

        // The flag is cleared so a fresh launch asks again. Cancelling that second request must
        // make the screen finish.
        new BatteryHelper(activity).setDeviceAdminEnabled(false);
        HomeActivity refused = start();
        ShadowActivity.IntentForResult again = shadowOf(refused).getNextStartedActivityForResult();
        shadowOf(refused).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
        assertTrue(refused.isFinishing());
    }

    @Test
    public void theDeviceAdminReceiverKeepsTheAdminFlag() {
        // The receiver's callbacks are called directly, with no broadcast: enabling sets the
        // shared flag, and disabling clears it and shows a toast ending in "disabled".
        MyAdmin admin = new MyAdmin();
        admin.onEnabled(RuntimeEnvironment.getApplication(), new Intent());
        assertTrue(new BatteryHelper(RuntimeEnvironment.getApplication()).isAdminEnabled());
        admin.onDisabled(RuntimeEnvironment.getApplication(), new Intent());
        assertFalse(new BatteryHelper(RuntimeEnvironment.getApplication()).isAdminEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("disabled"));
    }
}
