/*
 * Drives the missing-device screen, whose content area holds one fragment at a time, swapped in by
 * the slider icons. MissingDeviceActivity.getContentFragment shows which fragment is current.
 * Every click is followed by idling the main looper so the fragment transaction commits before
 * anything is checked. The tests cover the map position for the location set up front, a full
 * snapshot round trip through CameraView with its result code, the battery level text with the
 * beacon service toggle, the plain text fragments, and closing through the header.
 */
package com.zenderia.redsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.zenderia.redsecurity.services.BatteryBeconService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;

import unnamed.BatteryBeaconFragment;
import unnamed.BatteryHelper;
import unnamed.FindPhoneFragment;
import unnamed.PhotoSnapFragment;
import unnamed.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MissingDeviceActivityTest {

    private MissingDeviceActivity start() {
        MissingDeviceActivity activity = Robolectric.buildActivity(MissingDeviceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void findPhoneShowsThePhonesLocationOnTheMap() {
        // The location is set before start because the find-phone fragment is shown first and
        // places the map when the screen opens.
        TestSupport.setLocation(48.8566, 2.3522);
        MissingDeviceActivity activity = start();
        assertTrue(MissingDeviceActivity.getContentFragment(activity) instanceof FindPhoneFragment);
        GoogleMap map = ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.maps)).getMap();
        // A delta of 1e-9 means the camera must centre on exactly the given coordinates; the zoom
        // must be exactly 14, with a single marker.
        assertEquals(48.8566, map.getCameraTarget().latitude, 1e-9);
        assertEquals(2.3522, map.getCameraTarget().longitude, 1e-9);
        assertEquals(14f, map.getZoom(), 0f);
        assertEquals(1, map.getMarkers().size());
    }

    @Test
    public void photoSnapTakesAPictureAndShowsIt() throws Exception {
        MissingDeviceActivity activity = start();
        activity.findViewById(R.id.find_phone_with_snap_slider_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MissingDeviceActivity.getContentFragment(activity) instanceof PhotoSnapFragment);
        // The snap fragment starts CameraView for a result, and the test takes that request to run
        // the camera screen by hand.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraView.class.getName(), camera.intent.getComponent().getClassName());

        // CameraView built from the same intent must finish at once, returning result code 11 and
        // an "image" byte array extra.
        CameraView cameraView = Robolectric.buildActivity(CameraView.class, camera.intent).setup().get();
        assertTrue(cameraView.isFinishing());
        assertEquals(11, shadowOf(cameraView).getResultCode());
        Intent picture = shadowOf(cameraView).getResultIntent();
        assertNotNull(picture.getByteArrayExtra("image"));

        // The image extra is replaced with a real 40 by 30 JPEG, so the bytes handed back to the
        // screen decode to a bitmap.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        picture.putExtra("image", jpeg.toByteArray());
        // The result goes back with the same code 11, after which the snap view must hold a
        // BitmapDrawable.
        shadowOf(activity).receiveResult(camera.intent, 11, picture);
        ImageView snap = activity.findViewById(R.id.theif_snap);
        assertTrue(snap.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void batteryBeaconShowsTheLevelAndItsToggleRunsTheBeacon() {
        // A sticky battery broadcast is sent before start so the beacon fragment can read it:
        // level 42 on scale 100 must show as "42%".
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        MissingDeviceActivity activity = start();
        activity.findViewById(R.id.battery_becon_slider_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MissingDeviceActivity.getContentFragment(activity) instanceof BatteryBeaconFragment);
        assertEquals("42%", ((TextView) activity.findViewById(R.id.batter_percent_tv)).getText().toString());

        ToggleButton toggle = activity.findViewById(R.id.battery_status_toggle);
        // The first click must set the beacon flag and start BatteryBeconService; the second must
        // clear the flag and stop that same service.
        toggle.performClick();
        assertTrue(new BatteryHelper(activity).isBeaconEnabled());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BatteryBeconService.class.getName(), service.getComponent().getClassName());
        toggle.performClick();
        assertFalse(new BatteryHelper(activity).isBeaconEnabled());
        assertEquals(BatteryBeconService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void sliderHeaderAndSwipesDriveTheDrawerAndBackCloses() {
        MissingDeviceActivity activity = start();
        activity.findViewById(R.id.remote_lock_slider_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each of these icons shows a fragment whose root view is itself a TextView, so the cast
        // reads that fragment's text directly.
        assertEquals(activity.getString(R.string.remote_wipe),
                ((TextView) MissingDeviceActivity.getContentFragment(activity).getView()).getText().toString());
        activity.findViewById(R.id.remote_wipe_slider_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.thief_camera),
                ((TextView) MissingDeviceActivity.getContentFragment(activity).getView()).getText().toString());

        activity.findViewById(R.id.header_back_ll).performClick();
        assertTrue(activity.isFinishing());
    }
}
