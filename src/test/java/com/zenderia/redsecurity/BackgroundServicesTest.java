/*
 * Runs the app's background services under Robolectric against a local AppServer and checks what
 * reaches the server or the notification shade. The battery beacon and the location update service
 * must post the faked location to LocationUpdate.php, but only while a user id is set. The GCM
 * intent service is driven through registration, a deleted-messages notice, unregistration and
 * error intents. The package watcher must leave the scan engine unset. setUp gives every test a
 * fresh server, user id "7" and a fixed location, and tearDown stops the server. latestNotice
 * reads the text that the push tests poll for.
 */
package com.zenderia.redsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.zenderia.redsecurity.services.BatteryBeconService;
import com.zenderia.redsecurity.services.LocationUpdateService;
import com.zenderia.redsecurity.services.NewApplicationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import servers.AppServer;
import unnamed.ApiResponseHolder;
import unnamed.AvlScanner;
import unnamed.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

    private Application app;
    /**
     * A new server per test means every getRecords list starts empty, so counts such as "exactly
     * one record" are not disturbed by earlier tests.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new AppServer();
        // Requests are read back later under this same id "7".
        // locationUpdateSendsTheLocationForTheSignedInUserOnly swaps it for null partway through.
        TestSupport.useServer(server.getBaseUrl(), "7");
        TestSupport.setLocation(40.4168, -3.7038);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String latestNotice() {
        NotificationManager manager = (NotificationManager) app.getSystemService(NotificationManager.class);
        List<Notification> notices = shadowOf(manager).getAllNotifications();
        // Returns null while nothing has been posted, so the polling lambdas that call equals on a
        // constant string stay false instead of throwing. Only the first notification in the list
        // is read.
        return notices.isEmpty() ? null : notices.get(0).extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void lowBatterySendsTheLocationWhileTheBeaconRuns() throws Exception {
        // Only create() is called, with no start command. The test relies on the created service
        // reacting to ACTION_BATTERY_LOW broadcasts until it is destroyed.
        ServiceController<BatteryBeconService> beacon = Robolectric.buildService(BatteryBeconService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        // The upload is asynchronous, so the test polls for the first record rather than idling
        // the looper once.
        TestSupport.waitUntil(() -> !server.getRecords("LocationUpdate.php", "7").isEmpty());
        Map<String, String> sent = server.getRecords("LocationUpdate.php", "7").get(0);
        assertEquals("40.4168", sent.get("latitude"));
        assertEquals("-3.7038", sent.get("longitude"));

        // After destroy, the second broadcast must reach nothing. Idling delivers any pending
        // broadcast and the sleep gives a late request time to land, so a count still at 1 shows
        // the beacon stopped listening.
        beacon.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        assertEquals(1, server.getRecords("LocationUpdate.php", "7").size());
    }

    @Test
    public void locationUpdateSendsTheLocationForTheSignedInUserOnly() throws Exception {
        // startCommand(0, 1) hands the service flags 0 and start id 1, as the system would for a
        // first start.
        Robolectric.buildService(LocationUpdateService.class).create().startCommand(0, 1);
        TestSupport.waitUntil(() -> !server.getRecords("LocationUpdate.php", "7").isEmpty());

        // With the user id set to null, a second start must post nothing. Nothing may appear under
        // "7", and nothing under the literal key "null" either.
        TestSupport.useServer(server.getBaseUrl(), null);
        Robolectric.buildService(LocationUpdateService.class).create().startCommand(0, 2);
        // There is no record to wait for, so a fixed pause bounds how long a stray request could
        // still arrive before the counts are checked.
        Thread.sleep(300);
        assertEquals(1, server.getRecords("LocationUpdate.php", "7").size());
        assertTrue(server.getRecords("LocationUpdate.php", "null").isEmpty());
    }

    @Test
    public void pushRegistrationReachesTheAppAndItsNoticesShow() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Setting up SplashActivity must have started the GCM registration service. That started
        // intent is captured here and replayed into GCMIntentService below.
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(GCMBaseIntentService.ACTION_REGISTRATION, registration.getAction());
        assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());

        ServiceController<GCMIntentService> push = Robolectric.buildService(GCMIntentService.class, registration).create();
        push.startCommand(0, 1);
        TestSupport.waitUntil(() -> ApiResponseHolder.getInstance().getRegistrationId() != null);
        String id = ApiResponseHolder.getInstance().getRegistrationId();
        assertTrue(id.startsWith("YOUR_GCM_SENDER_ID:"));
        // The same id must also be stored by GCMRegistrar for the activity's context, not only
        // kept in ApiResponseHolder.
        assertEquals(id, GCMRegistrar.getRegistrationId(splash));
        TestSupport.waitUntil(() -> "Your device registred with GCM".equals(latestNotice()));

        // withIntent swaps the intent that the same controller passes to the next startCommand.
        // One service instance therefore handles registration, a message and unregistration, with
        // start ids 1, 2 and 3. A total of 3 deleted messages must show as gcm_deleted formatted
        // with 3.
        push.withIntent(new Intent(GCMBaseIntentService.ACTION_MESSAGE).putExtra(GCMBaseIntentService.EXTRA_TOTAL_DELETED, 3))
                .startCommand(0, 2);
        TestSupport.waitUntil(() -> app.getString(R.string.gcm_deleted, 3).equals(latestNotice()));

        push.withIntent(new Intent(GCMBaseIntentService.ACTION_REGISTRATION)
                .putExtra(GCMBaseIntentService.EXTRA_UNREGISTERED, id)).startCommand(0, 3);
        // An unregistration carrying the current id must clear the id in ApiResponseHolder.
        // GCMRegistrar then reports an empty string rather than null.
        TestSupport.waitUntil(() -> ApiResponseHolder.getInstance().getRegistrationId() == null);
        assertEquals("", GCMRegistrar.getRegistrationId(splash));
        // This is checked without polling, so the unregistered notice has to be posted no later
        // than the id is cleared.
        assertEquals(app.getString(R.string.gcm_unregistered), latestNotice());
    }

    @Test
    public void aPushErrorThatCanBeRetriedShowsTheRecoverableNotice() throws Exception {
        // SERVICE_NOT_AVAILABLE must produce the recoverable-error text. ACCOUNT_MISSING on the
        // same instance must fall through to the plain gcm_error text, each formatted with the
        // error name.
        Intent error = new Intent(GCMBaseIntentService.ACTION_REGISTRATION)
                .putExtra(GCMBaseIntentService.EXTRA_ERROR, "SERVICE_NOT_AVAILABLE");
        ServiceController<GCMIntentService> push = Robolectric.buildService(GCMIntentService.class, error).create();
        push.startCommand(0, 1);
        TestSupport.waitUntil(() -> app.getString(R.string.gcm_recoverable_error, "SERVICE_NOT_AVAILABLE").equals(latestNotice()));

        push.withIntent(new Intent(GCMBaseIntentService.ACTION_REGISTRATION)
                .putExtra(GCMBaseIntentService.EXTRA_ERROR, "ACCOUNT_MISSING")).startCommand(0, 2);
        TestSupport.waitUntil(() -> app.getString(R.string.gcm_error, "ACCOUNT_MISSING").equals(latestNotice()));
    }

    @Test
    public void aNewAppIsNotCheckedWhileTheEngineIsRefused() {
        ServiceController<NewApplicationService> watcher = Robolectric.buildService(NewApplicationService.class).create();
        // The package is installed before the broadcast, so the watcher can look it up when
        // ACTION_PACKAGE_ADDED arrives.
        TestSupport.install("com.example.fresh", "Fresh", "/data/app/fresh.apk");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh")));
        shadowOf(Looper.getMainLooper()).idle();
        // The engine staying null and no visible dialog together show that no scan of the new app
        // was started.
        assertNull(AvlScanner.engine);
        // A dialog that exists but is not showing also passes.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        watcher.destroy();
    }

    @Test
    public void antiTheftShowsItsPageAndBackCloses() {
        AntiTheftActivity activity = Robolectric.buildActivity(AntiTheftActivity.class).setup().get();
        // The header title must carry the anti_theft string, and the back control in the same
        // header must finish the activity.
        assertEquals(activity.getString(R.string.anti_theft),
                ((android.widget.TextView) activity.findViewById(R.id.header_title_tv)).getText().toString());
        activity.findViewById(R.id.header_back_ll).performClick();
        assertTrue(activity.isFinishing());
    }
}
