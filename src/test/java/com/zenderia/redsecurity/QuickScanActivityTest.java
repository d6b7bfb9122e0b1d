/*
 * Tests the quick scan screen. The radio buttons set scanMode, and the start view launches a
 * QuickScanTask that QuickScanActivity.getScanTask exposes. While the task runs, the start view
 * has no click listener, so a second scan cannot begin until the task ends. The task is an
 * AsyncTask, so tests wait with TestSupport.waitUntil for FINISHED before reading counts. Leaving
 * by the header, by the back key or by destruction must cancel the task.
 */
package com.zenderia.redsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import unnamed.FileScanner;
import unnamed.QuickScanTask;
import unnamed.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class QuickScanActivityTest {

    /**
     * Each test gets fresh APK files, which are removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private void install(String packageName, File apk) {
        // The package name fills both of the first two arguments, and the last argument points the
        // installed app at the written file.
        TestSupport.install(packageName, packageName, apk.getPath());
    }

    private QuickScanActivity start() {
        return Robolectric.buildActivity(QuickScanActivity.class).setup().get();
    }

    @Test
    public void appScanCountsInstalledAppsAndFindsTheInfectedApk() throws Exception {
        // One APK holds TestSupport.EICAR content and the other a plain string, so exactly one app
        // must be counted as infected.
        install("com.example.bad", TestSupport.write(folder.newFile("bad.apk"), TestSupport.EICAR));
        install("com.example.good", TestSupport.write(folder.newFile("good.apk"), "harmless"));
        QuickScanActivity activity = start();
        // The total is read after the installs, so it includes them along with any apps the test
        // environment already lists, and the scanned count must match it.
        int apps = activity.getPackageManager().getInstalledApplications(0).size();

        activity.findViewById(R.id.app_scan_rbtn).performClick();
        TextView start = activity.findViewById(R.id.start_scanning_tv);
        start.performClick();
        // The listener is removed while the scan runs and must be back once the task finishes.
        assertFalse(start.hasOnClickListeners());
        QuickScanTask task = QuickScanActivity.getScanTask(activity);
        TestSupport.waitUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);

        assertEquals(String.valueOf(apps), ((TextView) activity.findViewById(R.id.complete_file_tv)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.infected_file_tv)).getText().toString());
        assertTrue(start.hasOnClickListeners());
    }

    @Test
    public void storageModeScansNoApps() throws Exception {
        install("com.example.bad", TestSupport.write(folder.newFile("bad.apk"), TestSupport.EICAR));
        QuickScanActivity activity = start();
        activity.findViewById(R.id.file_scan_rbtn).performClick();
        activity.findViewById(R.id.start_scanning_tv).performClick();
        QuickScanTask task = QuickScanActivity.getScanTask(activity);
        TestSupport.waitUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);

        // The expected count comes from FileScanner over /mnt; a zero count means the field stays
        // empty, so 0 files must show "".
        int files = new FileScanner().countFiles("/mnt");
        assertEquals(files == 0 ? "" : String.valueOf(files),
                ((TextView) activity.findViewById(R.id.complete_file_tv)).getText().toString());
        // Storage mode must not scan the installed APK, so the infected field cannot read "1".
        assertFalse(((TextView) activity.findViewById(R.id.infected_file_tv)).getText().toString().equals("1"));
        assertTrue(activity.findViewById(R.id.start_scanning_tv).hasOnClickListeners());
    }

    @Test
    public void radioButtonsChooseTheMode() {
        QuickScanActivity activity = start();
        // The asserted values are the mode numbers the activity stores: 11 by default, 12 for app
        // scan, 13 for file scan, and 11 again for quick scan.
        assertEquals(11, activity.scanMode);
        ((RadioButton) activity.findViewById(R.id.app_scan_rbtn)).setChecked(true);
        assertEquals(12, activity.scanMode);
        ((RadioButton) activity.findViewById(R.id.file_scan_rbtn)).setChecked(true);
        assertEquals(13, activity.scanMode);
        ((RadioButton) activity.findViewById(R.id.quick_scan_rbtn)).setChecked(true);
        assertEquals(11, activity.scanMode);
    }

    @Test
    public void closeBackAndDestroyCancelTheRunningScan() {
        QuickScanActivity activity = start();
        activity.findViewById(R.id.start_scanning_tv).performClick();
        QuickScanTask task = QuickScanActivity.getScanTask(activity);
        // The header back path must cancel the task, clear the activity's reference to it, restore
        // the start listener and finish the screen.
        activity.findViewById(R.id.header_back_ll).performClick();
        assertTrue(task.isCancelled());
        assertNull(QuickScanActivity.getScanTask(activity));
        assertTrue(activity.findViewById(R.id.start_scanning_tv).hasOnClickListeners());
        assertTrue(activity.isFinishing());

        QuickScanActivity other = start();
        other.findViewById(R.id.start_scanning_tv).performClick();
        QuickScanTask running = QuickScanActivity.getScanTask(other);
        // The back key path must also cancel the running task and finish.
        other.onBackPressed();
        assertTrue(running.isCancelled());
        assertTrue(other.isFinishing());

        // The controller is kept so the lifecycle can be driven through pause, stop and destroy,
        // and destruction must cancel the task.
        ActivityController<QuickScanActivity> destroyed = Robolectric.buildActivity(QuickScanActivity.class).setup();
        destroyed.get().findViewById(R.id.start_scanning_tv).performClick();
        QuickScanTask left = QuickScanActivity.getScanTask(destroyed.get());
        destroyed.pause().stop().destroy();
        assertTrue(left.isCancelled());
    }
}
