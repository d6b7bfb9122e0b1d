/*
 * Tests the security screen, which shows one fragment in security_container and has a side drawer.
 * The drawer opens from the header option or a rightward swipe and closes when an item is chosen
 * or on a leftward swipe. start stores the activity in a field that the other helpers use. shown
 * drains the looper and returns the current fragment. settle waits out the slide and reports the
 * content's scroll offset, and swipe sends a down, move and up. The app-lock tests register
 * launcher apps with the package manager shadow and read the list rows, because the app-lock icon
 * shows the settings fragment until locking is enabled.
 */
package com.zenderia.redsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Switch;

import com.navdrawer.SimpleSideDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.AppEntry;
import unnamed.AppLockFragment;
import unnamed.AppLockManager;
import unnamed.AppLockSettingsFragment;
import unnamed.BatteryHelper;
import unnamed.SecurityFragment;
import unnamed.SecurityMenuFragment;
import unnamed.SecurityPanelFragment;

@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {

    /**
     * Every start replaces this field, so after a restart all helpers act on the newest activity.
     */
    private SecurityActivity activity;

    private SecurityActivity start() {
        activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        return activity;
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.security_container);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** Lets the drawer's slide run to its end, draws a frame and tells how far the content moved. */
    private int settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View decor = activity.getWindow().getDecorView();
        // The bitmap is sized to the decor view, which must already have a non-zero size from
        // setup's layout, or bitmap creation fails.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        return SimpleSideDrawer.b(SecurityActivity.getSideDrawer(activity)).getScrollX();
    }

    private void swipe(float x1, float x2) {
        long t = SystemClock.uptimeMillis();
        // All three events share y 300: down at x1, then move and up at x2 20 ms later, so (40,
        // 240) drags 200 px right and (240, 40) drags 200 px left.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x2, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, 300, 0));
    }

    /** Installs an app with a launcher entry. */
    private static void installLauncherApp(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.activityInfo.applicationInfo.nonLocalizedLabel = label;
        // The entry is registered for the MAIN and LAUNCHER query, so the app appears where
        // launcher apps are queried, labelled with nonLocalizedLabel.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    private ListView appList() {
        // This helper expects app lock to be enabled already, because otherwise the icon opens the
        // settings fragment and the assertion fails.
        click(R.id.appLockSlideIcon);
        assertTrue(shown() instanceof AppLockFragment);
        ListView list = activity.findViewById(R.id.app_list_lv);
        // Populating the items makes the list create its row views, so getChildAt can return them.
        shadowOf(list).populateItems();
        return list;
    }

    private static CheckBox row(ListView list, int position) {
        // Each row is itself a CheckBox whose text is the app label and whose check state shows
        // the lock.
        return (CheckBox) list.getChildAt(position);
    }

    @Test
    public void drawerItemsHeaderAndSwipesWorkTheScreen() {
        start();
        // This is the scroll offset the content must reach when the drawer is open; the test
        // requires it to be negative.
        int opened = -SimpleSideDrawer.c(SecurityActivity.getSideDrawer(activity));
        assertTrue(shown() instanceof SecurityFragment);

        click(R.id.header_option_ll);
        assertTrue(opened < 0);
        // Opening must move the content to that offset, and a second header click must bring it
        // back to 0.
        assertEquals(opened, settle());
        click(R.id.header_option_ll);
        assertEquals(0, settle());

        swipe(40, 240);
        assertEquals(opened, settle());
        // Choosing a drawer item swaps the fragment and must also close the drawer, so the offset
        // returns to 0.
        click(R.id.safeDialingSlideIcon);
        assertTrue(shown() instanceof SecurityMenuFragment);
        assertEquals(0, settle());
        swipe(40, 240);
        assertEquals(opened, settle());
        swipe(240, 40);
        assertEquals(0, settle());
        click(R.id.trackSlideIcon);
        assertTrue(shown() instanceof SecurityPanelFragment);
        // Locking is still off in this test, so the app-lock icon shows the settings fragment.
        click(R.id.appLockSlideIcon);
        assertTrue(shown() instanceof AppLockSettingsFragment);

        click(R.id.header_back_ll);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appLockListsTheLauncherAppsAndARowLocksItsApp() {
        installLauncherApp("com.example.notes", "Notes");
        installLauncherApp("com.example.camera", "Camera");
        new BatteryHelper(RuntimeEnvironment.getApplication()).setAppLockEnabled(true);
        start();

        ListView list = appList();
        // The rows come sorted by label: Camera comes first even though Notes was installed first.
        assertEquals(2, list.getCount());
        assertEquals("Camera", row(list, 0).getText().toString());
        assertEquals("Notes", row(list, 1).getText().toString());
        row(list, 1).performClick();

        // The manager's list uses the same order as the rows, so index 1 is Notes, the row just
        // clicked.
        AppEntry notes = AppLockManager.getInstance(activity).getAllApps().get(1);
        assertEquals("com.example.notes", notes.getPackageName());
        assertTrue(notes.isLocked());
        assertFalse(AppLockManager.getInstance(activity).getAllApps().get(0).isLocked());
    }

    @Test
    public void locksAndTheStoredListSurviveARestart() {
        installLauncherApp("com.example.notes", "Notes");
        installLauncherApp("com.example.camera", "Camera");
        new BatteryHelper(RuntimeEnvironment.getApplication()).setAppLockEnabled(true);
        start();
        row(appList(), 0).performClick();
        row(appList(), 1).performClick();
        // Maps is installed only after both locks are set, yet the restarted screen still shows
        // two rows, so the list comes from the earlier run and not from a new launcher query.
        installLauncherApp("com.example.maps", "Maps");

        start();
        ListView list = appList();
        assertEquals(2, list.getCount());
        assertTrue(row(list, 0).isChecked());
        assertTrue(row(list, 1).isChecked());
        // Unlocking Camera must also survive the next restart, while Notes stays locked.
        row(list, 0).performClick();

        start();
        list = appList();
        assertFalse(row(list, 0).isChecked());
        assertTrue(row(list, 1).isChecked());
    }

    @Test
    public void theAppLockItemFollowsTheSettingsSwitch() {
        start();
        click(R.id.appLockSlideIcon);
        assertTrue(shown() instanceof AppLockSettingsFragment);
        Switch toggle = activity.findViewById(R.id.app_lock_switch);
        // Nothing has enabled app lock yet, so the switch starts off and the icon leads to
        // settings.
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(SecurityActivity.getPrefs(activity).isAppLockEnabled());

        click(R.id.appLockSlideIcon);
        assertTrue(shown() instanceof AppLockFragment);
        // From the app list, this control reopens the settings fragment with the switch now on.
        click(R.id.app_lock_setting);
        assertTrue(shown() instanceof AppLockSettingsFragment);
        toggle = activity.findViewById(R.id.app_lock_switch);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(SecurityActivity.getPrefs(activity).isAppLockEnabled());
        // With locking turned off again, the icon goes back to showing settings.
        click(R.id.appLockSlideIcon);
        assertTrue(shown() instanceof AppLockSettingsFragment);
    }
}
