/*
 * Robolectric tests for the battery screen: BatteryStatusFragment.formatTimeLeft is called
 * directly with a charge percent, and the filler images of a live BatteryActivity are counted
 * after broadcasts that report a level out of a scale of 100.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.zenderia.redsecurity.BatteryActivity;
import com.zenderia.redsecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryStatusFragmentTest {

    @Test
    public void timeLeftIsTwentyOneHoursAtFullChargeInHoursAndMinutes() {
        BatteryStatusFragment fragment = new BatteryStatusFragment();
        // The expected strings fit 21 hours, or 1260 minutes, scaled by the percent and cut to
        // whole minutes: 5 gives 63 minutes, shown as 1 hour and 03, and 37 gives 466.2, shown as
        // 7 hours and 46.
        assertEquals("21 Hours Left", fragment.formatTimeLeft(100));
        assertEquals("1 Hours \n 03 Mins Left", fragment.formatTimeLeft(5));
        assertEquals("7 Hours \n46 Mins Left", fragment.formatTimeLeft(37));
    }

    @Test
    public void oneFillerShowsForEachTwentyPercentBandBegun() {
        BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        // Each expected count is the level divided by 20, rounded up: 20 fills one band, 21 begins
        // a second, 81 needs all five and 0 shows none.
        int[] levels = {0, 20, 21, 81, 40};
        int[] fillers = {0, 1, 2, 5, 2};
        for (int i = 0; i < levels.length; i++) {
            activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, levels[i]).putExtra(BatteryManager.EXTRA_SCALE, 100));
            // The broadcast reaches the screen only once the main looper runs its queued work, so
            // the images are counted after idling.
            shadowOf(Looper.getMainLooper()).idle();
            int shown = 0;
            for (int id : new int[] {R.id.battery_filler_iv_1, R.id.battery_filler_iv_2,
                    R.id.battery_filler_iv_3, R.id.battery_filler_iv_4, R.id.battery_filler_iv_5}) {
                if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
                    shown++;
                }
            }
            assertEquals("level " + levels[i], fillers[i], shown);
        }
        // At level 40 two fillers show and iv_5 is one of them, so the images fill from the iv_5
        // end.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.battery_filler_iv_5).getVisibility());
    }
}
