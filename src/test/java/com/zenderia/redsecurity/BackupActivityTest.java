/*
 * Checks BackupActivity's screen switching and its side drawer under Robolectric. The backup form
 * fragment shows first in backup_container. The drawer opens and closes from the header option
 * button or a rightward swipe. Choosing the local backup, cloud backup or backup entry in the
 * drawer swaps the fragment and closes the drawer. settle advances the main looper and scrolls the
 * drawer so that its final offset can be compared with the open offset. shown idles the looper
 * first so that pending fragment transactions are committed before the lookup.
 */
package com.zenderia.redsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.navdrawer.SimpleSideDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.BackupFragment;
import unnamed.CloudBackupTask;
import unnamed.LocalBackupTask;

@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {

    private final BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
    /**
     * Both fields are built afresh for each test, because JUnit creates a new test instance per
     * test method.
     */
    private final SimpleSideDrawer drawer = BackupActivity.getSideDrawer(activity);

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.backup_container);
    }

    /** Lets the drawer's slide run to its end and moves the content there, as a frame would. */
    private int settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        drawer.computeScroll();
        return SimpleSideDrawer.b(drawer).getScrollX();
    }

    private void swipeRight() {
        long t = SystemClock.uptimeMillis();
        // A stroke from x 40 to 240 at y 300 over 20 ms, sent through the activity so it passes
        // the normal touch dispatch.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 140, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 240, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 240, 300, 0));
    }

    @Test
    public void opensOnTheFormAndTheDrawerSwitchesPages() {
        // The drawer's open position is the negation of c, so the open scroll offset is negative
        // and closed is 0.
        int open = -SimpleSideDrawer.c(drawer);
        assertTrue(shown() instanceof BackupFragment);
        activity.findViewById(R.id.header_option_ll).performClick();
        assertTrue(open < 0);
        assertEquals(open, settle());
        activity.findViewById(R.id.header_option_ll).performClick();
        assertEquals(0, settle());

        swipeRight();
        assertEquals(open, settle());
        // Picking an entry from the open drawer both swaps the fragment and closes the drawer, so
        // the next settle returns 0.
        activity.findViewById(R.id.local_backup_slider_iv).performClick();
        assertTrue(shown() instanceof LocalBackupTask);
        assertEquals(0, settle());
        activity.findViewById(R.id.cloud_backup_slider_iv).performClick();
        assertTrue(shown() instanceof CloudBackupTask);
        activity.findViewById(R.id.backup_slider_iv).performClick();
        assertTrue(shown() instanceof BackupFragment);
        // The activity's own content fragment field must match the fragment actually in the
        // container after switching back.
        assertTrue(BackupActivity.getContentFragment(activity) == shown());

        activity.findViewById(R.id.header_back_ll).performClick();
        assertTrue(activity.isFinishing());
    }
}
