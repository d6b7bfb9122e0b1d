/*
 * Checks the folder scan: ChipScanActivity lists the top-level folders of external storage with
 * checkboxes and a select-all box, and starting a scan opens ChipScanActivityTask, which counts
 * scanned and infected files. setUp writes the standard EICAR test content into Download, a plain
 * file into a Download subfolder, an mp3 under Music and a top-level file. The list should
 * therefore hold only Download and Music. The chosen folder names pass to the progress screen
 * through ApiResponseHolder, which is why tests that build ChipScanActivityTask on its own set the
 * scan list there first.
 */
package com.zenderia.redsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ApiResponseHolder;
import unnamed.ChipScanAdapter;
import unnamed.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ChipScanActivityTest {

    @Before
    public void setUp() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        TestSupport.write(new File(storage, "Download/eicar.com"), TestSupport.EICAR);
        TestSupport.write(new File(storage, "Download/notes/a.txt"), "a");
        TestSupport.write(new File(storage, "Music/song.mp3"), "la la");
        TestSupport.write(new File(storage, "top.txt"), "not a folder");
    }

    private ChipScanActivity start() {
        return Robolectric.buildActivity(ChipScanActivity.class).setup().get();
    }

    private static String text(ChipScanActivityTask activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenFolderIsScannedOnTheProgressScreen() throws Exception {
        ChipScanActivity activity = start();
        ListView list = activity.findViewById(R.id.chip_scan_list_lv);
        shadowOf(list).populateItems();
        // The top-level top.txt is a file, not a folder, so it is left out and only Download and
        // Music remain.
        assertEquals(2, list.getAdapter().getCount());
        CheckBox download = (CheckBox) list.getChildAt(0);
        assertEquals("Download", download.getText().toString());

        download.performClick();
        // With Download ticked, start must open the progress screen and store exactly that one
        // name as the scan list.
        activity.findViewById(R.id.start_chip_scan_tv).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChipScanActivityTask.class.getName(), next.getComponent().getClassName());
        assertEquals(Collections.singletonList("Download"), ApiResponseHolder.getInstance().getScanList());

        ChipScanActivityTask progress = Robolectric.buildActivity(ChipScanActivityTask.class, next).setup().get();
        // Download holds eicar.com and notes/a.txt, so the count reaches 2 only if subfolders are
        // scanned too. Exactly one of the two, the EICAR file, is counted as infected.
        TestSupport.waitUntil(() -> text(progress, R.id.complete_file_tv).equals("2"));
        assertEquals("1", text(progress, R.id.infected_file_tv));
    }

    @Test
    public void selectAllAndNoneFollowTheBoxAndRowsKeepItInStep() {
        ChipScanActivity activity = start();
        ChipScanAdapter adapter = ChipScanActivity.getAdapter(activity);
        CheckBox selectAll = activity.findViewById(R.id.select_all_file_cb);

        // Ticking select-all selects every row in list order. Unticking it clears the whole
        // selection.
        selectAll.performClick();
        assertEquals(Arrays.asList("Download", "Music"), adapter.getSelectedItems());
        selectAll.performClick();
        assertTrue(adapter.getSelectedItems().isEmpty());

        ListView list = activity.findViewById(R.id.chip_scan_list_lv);
        shadowOf(list).populateItems();
        // Ticking one of two rows leaves select-all off. Ticking the second turns it on, and
        // unticking that row turns it off again, so the box always mirrors whether all rows are
        // selected.
        list.getChildAt(0).performClick();
        assertFalse(selectAll.isChecked());
        list.getChildAt(1).performClick();
        assertTrue(selectAll.isChecked());
        list.getChildAt(1).performClick();
        assertFalse(selectAll.isChecked());
        assertEquals(Collections.singletonList("Download"), adapter.getSelectedItems());
    }

    @Test
    public void startWithNothingChosenOnlyAsks() {
        ChipScanActivity activity = start();
        activity.findViewById(R.id.start_chip_scan_tv).performClick();
        // With nothing selected, start only shows a toast and opens no activity.
        assertEquals("Please select atleast 1 file", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closeEndsBothScreens() {
        ChipScanActivity activity = start();
        activity.findViewById(R.id.header_back_ll).performClick();
        assertTrue(activity.isFinishing());

        ApiResponseHolder.getInstance().setScanList(Arrays.asList("Download", "Music"));
        ChipScanActivityTask progress = Robolectric.buildActivity(ChipScanActivityTask.class).setup().get();
        progress.findViewById(R.id.header_back_ll).performClick();
        assertTrue(progress.isFinishing());
    }

    @Test
    public void destroyingTheProgressScreenStopsItsScan() {
        List<Runnable> queued = new ArrayList<>();
        // Background tasks are held in this list instead of running, so the scan can be made to
        // finish only after the screen is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        ApiResponseHolder.getInstance().setScanList(Collections.singletonList("Download"));
        ActivityController<ChipScanActivityTask> controller = Robolectric.buildActivity(ChipScanActivityTask.class).setup();
        controller.pause().stop().destroy();
        // The queued work runs after destroy and its results are delivered by idling. An empty
        // count shows that a destroyed screen no longer shows its scan's results.
        queued.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(controller.get(), R.id.complete_file_tv));
    }
}
