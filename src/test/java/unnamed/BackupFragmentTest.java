/*
 * Tests the backup screen against a local AppServer. Before each test, the server URL and user id
 * "u1" go into the default shared preferences; after each test, the server stops. Phone records
 * come from RowProvider instances registered under the authorities the app queries, each answering
 * one row. backUp picks an option, starts the backup, waits for the new toast that ends a record
 * backup and returns its text, and server.getRecords then shows what each endpoint received for
 * the user. Image backup instead starts ImageBackupService, which the test runs itself, and
 * ApiResponseHolder's running flag tells whether an image backup is under way.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.util.Base64;

import com.zenderia.redsecurity.BackupActivity;
import com.zenderia.redsecurity.R;
import com.zenderia.redsecurity.services.ImageBackupService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import servers.AppServer;

@RunWith(RobolectricTestRunner.class)
public class BackupFragmentTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private AppServer server;

    /** A provider of the phone's records whose every query answers its one row. */
    public static class RowProvider extends ContentProvider {
        /**
         * provide sets this right after creation, and it must be set before any query runs.
         */
        Map<String, String> row;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection, and a column missing from the row gets null.
            // Every query returns the same one row whatever its URI or selection.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void provide(String authority, String... columnsAndValues) {
        Map<String, String> row = new HashMap<>();
        // Arguments alternate column and value, so ("address", "555-0102", "body", "hi") becomes a
        // map of two entries; an odd count runs past the array's end.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.put(columnsAndValues[i], columnsAndValues[i + 1]);
        }
        // Creating the provider under the authority lets content resolver queries for it reach
        // this instance.
        Robolectric.buildContentProvider(RowProvider.class).create(authority).get().row = row;
    }

    @Before
    public void startServer() throws Exception {
        server = new AppServer();
        // Commit writes synchronously, so the URL and user id are stored before start() builds the
        // screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("server_url", server.getBaseUrl()).putString("user_id", "u1").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private BackupActivity start() {
        return Robolectric.buildActivity(BackupActivity.class).setup().get();
    }

    /** Chooses the option, starts its backup and waits for the toast that ends it. */
    private String backUp(BackupActivity activity, int option) throws InterruptedException {
        // The toast count is taken before the click so the wait ends only on a new toast and not
        // on one left from an earlier backup.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(option).performClick();
        activity.findViewById(R.id.backup_tv).performClick();
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The backup button's listener must be back once the backup has ended.
        assertTrue(activity.findViewById(R.id.backup_tv).hasOnClickListeners());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void contactsMessagesAndCallsGoToTheServerForTheUser() throws Exception {
        provide(ContactsContract.AUTHORITY, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "Ann",
                ContactsContract.CommonDataKinds.Phone.NUMBER, "555-0101");
        provide("sms", Telephony.Sms.ADDRESS, "555-0102", Telephony.Sms.BODY, "see you at six");
        provide(CallLog.AUTHORITY, CallLog.Calls.NUMBER, "555-0103", CallLog.Calls.DURATION, "42");
        BackupActivity activity = start();

        assertEquals("Successfully Save Contact Number", backUp(activity, R.id.contact_rb));
        assertEquals("Successfully Save Your Message", backUp(activity, R.id.message_rb));
        // The call history backup ends with the same toast text as the contact backup.
        assertEquals("Successfully Save Contact Number", backUp(activity, R.id.call_history_rb));
        // Each stored record holds a records string in which the value appears quoted, for example
        // "555-0101" with its quotes.
        assertTrue(server.getRecords("SaveContact.php", "u1").get(0).get("records").contains("\"555-0101\""));
        assertTrue(server.getRecords("SaveMessage.php", "u1").get(0).get("records").contains("\"see you at six\""));
        assertTrue(server.getRecords("SaveCallLog.php", "u1").get(0).get("records").contains("\"42\""));
    }

    @Test
    public void emptyRecordsAndAnUnreachableServerAreReported() throws Exception {
        BackupActivity activity = start();
        // No providers are registered here, so there are no records and both backups report
        // failure; once the server is stopped, the third reports a server error.
        assertEquals("Backup Unsuccessfull", backUp(activity, R.id.contact_rb));
        assertEquals("Backup Unsuccessfull", backUp(activity, R.id.message_rb));
        server.stop();
        assertEquals("Internal Server Error!", backUp(activity, R.id.call_history_rb));
        // The failed contact backup must have stored nothing for the user.
        assertTrue(server.getRecords("SaveContact.php", "u1").isEmpty());
    }

    @Test
    public void imagesAreUploadedOneByOneWhileTheBackupRuns() throws Exception {
        File image = TestSupport.write(new File(app.getCacheDir(), "photo.jpg"), "not really a jpeg");
        // The media provider returns the cache file's path as the image location, so the upload
        // reads that file.
        provide(MediaStore.AUTHORITY, MediaStore.Images.Media.DATA, image.getPath());
        BackupActivity activity = start();
        activity.findViewById(R.id.image_rb).performClick();
        activity.findViewById(R.id.backup_tv).performClick();

        // The service is only recorded as started, not run, so the test checks its url extra and
        // then creates and starts the service itself with start id 1.
        Intent intent = shadowOf(activity).getNextStartedService();
        assertEquals(server.getBaseUrl() + "ImageBackup.php", intent.getStringExtra("url"));
        Robolectric.buildService(ImageBackupService.class, intent).create().startCommand(0, 1);
        // The wait needs both the recorded upload and the cleared running flag, so the service has
        // finished before the record is read.
        TestSupport.waitUntil(() -> !server.getRecords("ImageBackup.php", "u1").isEmpty()
                && !ApiResponseHolder.getInstance().isBackupRunning());
        Map<String, String> upload = server.getRecords("ImageBackup.php", "u1").get(0);
        assertEquals("photo.jpg", upload.get("name"));
        // The upload carries the file name and the file's bytes in Base64, which must decode back
        // to the original text.
        assertArrayEquals("not really a jpeg".getBytes(), Base64.decode(upload.get("image"), Base64.DEFAULT));
    }

    @Test
    public void anImageBackupNeedsAnOptionImagesANetworkAndNoBackupRunning() throws Exception {
        BackupActivity activity = start();
        activity.findViewById(R.id.backup_tv).performClick();
        // With no option chosen, the button only prompts; choosing images with no media rows gives
        // the empty-images toast.
        assertEquals("Please select atleast One option..", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.image_rb).performClick();
        activity.findViewById(R.id.backup_tv).performClick();
        assertEquals("No image for backup", ShadowToast.getTextOfLatestToast());

        // The path does not need to exist, because every check below stops before any upload.
        provide(MediaStore.AUTHORITY, MediaStore.Images.Media.DATA, "/sdcard/DCIM/a.jpg");
        activity = start();
        activity.findViewById(R.id.image_rb).performClick();
        // The running flag is shared singleton state, so the finally block clears it even if the
        // assertion fails, leaving later tests unblocked.
        ApiResponseHolder.getInstance().setBackupRunning(true);
        try {
            activity.findViewById(R.id.backup_tv).performClick();
            assertEquals("Image Backup process running....", ShadowToast.getTextOfLatestToast());
        } finally {
            ApiResponseHolder.getInstance().setBackupRunning(false);
        }
        // With no active network the backup must stop at the connectivity check, and none of these
        // paths starts the service.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.backup_tv).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedService());
    }
}
