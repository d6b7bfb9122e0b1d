/*
 * Checks BatteryActivity: the battery status fragment shows and reacts to battery broadcasts, and
 * the side drawer opens, closes and switches between the status and power saver screens. The
 * drawer moves only on sideways gestures, and a drag stays between closed (0) and the open offset.
 * Quick strokes use swipe, which dispatches through the activity, while slow drags use drag, which
 * feeds the drawer directly. settle advances the main looper, then draws the decor view so the
 * drawer's pending scroll is applied before its offset is read.
 */
package com.zenderia.redsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.navdrawer.SimpleSideDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.BatteryStatusFragment;
import unnamed.PowerSaverFragment;

@RunWith(RobolectricTestRunner.class)
public class BatteryActivityTest {

    private final BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
    private final SimpleSideDrawer drawer = BatteryActivity.getMenu(activity);

    /** Lets the drawer's slide run to its end, then draws a frame, which moves the content. */
    private int settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View decor = activity.getWindow().getDecorView();
        // Drawing into a bitmap the size of the window stands in for a real frame. Without it the
        // scroll offset would not move after the animation.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        return SimpleSideDrawer.b(drawer).getScrollX();
    }

    /**
     * Negated like in the backup test: a negative value means open.
     */
    private int opened() {
        return -SimpleSideDrawer.c(drawer);
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.battery_container);
    }

    /** A quick straight stroke of the finger over the screen, from one point to another. */
    private void swipe(float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // The middle move sits at the midpoint, so a straight stroke has two equal steps. For
        // example, 40→240 moves through x 140.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x2, y2, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** A slow drag handed to the drawer, one finger position a second. */
    private void drag(int action, float x) {
        // Under Robolectric, SystemClock.sleep advances the fake clock. Each event therefore comes
        // a second after the last, giving a slow drag unlike swipe's 20 ms stroke.
        SystemClock.sleep(1000);
        long t = SystemClock.uptimeMillis();
        drawer.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 300, 0));
    }

    @Test
    public void statusShowsTheBatteryAndTheDrawerSwitchesScreens() {
        assertTrue(shown() instanceof BatteryStatusFragment);
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Idling delivers the sticky ACTION_BATTERY_CHANGED broadcast to the status fragment
        // before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50%", ((TextView) activity.findViewById(R.id.batter_percent_tv)).getText().toString());
        // The level 50 of scale 100 must give 50% and this remaining-time text, newline included.
        assertEquals("10 Hours \n30 Mins Left", ((TextView) activity.findViewById(R.id.battery_life_tv)).getText().toString());
        // At 50% the third filler image shows and the second stays hidden, so the gauge depends on
        // the level.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.battery_filler_iv_3).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.battery_filler_iv_2).getVisibility());

        activity.findViewById(R.id.header_option_ll).performClick();
        assertTrue(opened() < 0);
        assertEquals(opened(), settle());
        activity.findViewById(R.id.header_option_ll).performClick();
        assertEquals(0, settle());

        swipe(40, 300, 240, 300);
        assertEquals(opened(), settle());
        activity.findViewById(R.id.power_saver_slider_iv).performClick();
        assertTrue(shown() instanceof PowerSaverFragment);
        assertEquals(0, settle());
        activity.findViewById(R.id.battery_status_slider_iv).performClick();
        assertTrue(shown() instanceof BatteryStatusFragment);

        activity.findViewById(R.id.header_back_ll).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlySideSwipesMoveTheDrawer() {
        // Mostly vertical strokes (dx 120 against dy 300, and back) must leave the drawer closed.
        // Only the flat 200 px stroke opens it, and its reverse closes it.
        swipe(40, 100, 160, 400);
        assertEquals(0, settle());
        swipe(240, 400, 120, 100);
        assertEquals(0, settle());
        swipe(40, 300, 240, 300);
        assertEquals(opened(), settle());
        swipe(240, 300, 40, 300);
        assertEquals(0, settle());
    }

    @Test
    public void dragsOfTheOpenDrawerStayWithinItsWidthAndSettleTheWayTheyMoved() {
        // While closed, a rightward drag of 100 px moves nothing.
        drag(MotionEvent.ACTION_DOWN, 100);
        drag(MotionEvent.ACTION_MOVE, 200);
        assertEquals(0, SimpleSideDrawer.b(drawer).getScrollX());

        drawer.openMenu();
        int open = settle();
        // Once open, scroll follows the finger's change since the last move, clamped to the range
        // from the open offset to 0. Moving 100→130 is clamped at open. Moving 130→120 gives
        // open+10. Moving to 0 adds 120 more and clamps at 0. Moving 0→30 gives -30.
        drag(MotionEvent.ACTION_DOWN, 100);
        drag(MotionEvent.ACTION_MOVE, 130);
        assertEquals(open, SimpleSideDrawer.b(drawer).getScrollX());
        drag(MotionEvent.ACTION_MOVE, 120);
        assertEquals(open + 10, SimpleSideDrawer.b(drawer).getScrollX());
        drag(MotionEvent.ACTION_MOVE, 0);
        assertEquals(0, SimpleSideDrawer.b(drawer).getScrollX());
        drag(MotionEvent.ACTION_MOVE, 30);
        assertEquals(-30, SimpleSideDrawer.b(drawer).getScrollX());
        drag(MotionEvent.ACTION_UP, 30);
        // The last move before lifting went right, so release settles open. Below, a 20 px
        // leftward drag settles closed.
        assertEquals(open, settle());

        drag(MotionEvent.ACTION_DOWN, 100);
        drag(MotionEvent.ACTION_MOVE, 80);
        drag(MotionEvent.ACTION_UP, 80);
        assertEquals(0, settle());
    }
}
