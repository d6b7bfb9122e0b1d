/*
 * Drives QuickScanTask.onFileScanned by hand against a live QuickScanActivity and reads the
 * counters it writes into the screen's text views, idling the main looper after each batch since
 * the screen updates only appear once it runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zenderia.redsecurity.QuickScanActivity;
import com.zenderia.redsecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickScanTaskTest {

    private static String text(QuickScanActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void countsShowPercentAndRemainingOnceTheTotalIsKnown() {
        QuickScanActivity activity = Robolectric.buildActivity(QuickScanActivity.class).setup().get();
        QuickScanTask task = new QuickScanTask(activity);
        // The activity holds the task and the task holds a progress dialog before the first file
        // is reported, so each call finds both.
        QuickScanActivity.setScanTask(activity, task);
        task.progressDialog = new ScanProgressDialog();

        task.onFileScanned("/a", true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(activity, R.id.complete_file_tv));
        // While totalCount is unset the remaining count stays blank, though completed files are
        // still counted.
        assertEquals("", text(activity, R.id.remaining_file_tv));

        task.totalCount = 4;
        task.onFileScanned("/b", true, true);
        shadowOf(Looper.getMainLooper()).idle();
        // The percent is completed over total: 2 of 4 gives 50, and the remaining count is 4 minus
        // 2.
        assertEquals("50 %", text(activity, R.id.scanning_file_tv));
        assertEquals("2", text(activity, R.id.complete_file_tv));
        assertEquals("1", text(activity, R.id.infected_file_tv));
        assertEquals("2", text(activity, R.id.remaining_file_tv));

        // The listener is cleared here so its return at the end can only come from the task.
        QuickScanActivity.getStartScanningText(activity).setOnClickListener(null);
        task.onFileScanned("/c", true, false);
        task.onFileScanned("/d", true, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The third and fourth files make 4 of 4, giving 100 percent and nothing remaining.
        assertEquals("100 %", text(activity, R.id.scanning_file_tv));
        assertEquals("0", text(activity, R.id.remaining_file_tv));
        // a remainder of 0 ends the scan and gives the start text its listener back
        assertEquals(true, QuickScanActivity.getStartScanningText(activity).hasOnClickListeners());
    }
}
