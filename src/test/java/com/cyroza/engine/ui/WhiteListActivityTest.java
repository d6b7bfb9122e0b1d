/*
 * Robolectric tests of WhiteListActivity. setUp installs two apps and white-lists them together
 * with one package that is not installed. The tests read the stored list back through
 * ScanResultDbHelper to check what the activity removes: a single row through its button, then
 * everything through the two-tap remove-all button.
 */
package com.cyroza.engine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.zenderia.redsecurity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.ScanResultDbHelper;
import unnamed.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class WhiteListActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestSupport.install("com.kept.one", "Kept one", "/data/app/one.apk");
        TestSupport.install("com.kept.two", "Kept two", "/data/app/two.apk");
        ScanResultDbHelper helper = new ScanResultDbHelper(context);
        helper.addWhiteListItem("com.kept.one");
        helper.addWhiteListItem("com.kept.two");
        // com.uninstalled has no installed package, so it never reaches the screen, and the first
        // test expects it gone from the stored list too.
        helper.addWhiteListItem("com.uninstalled");
        helper.close();
    }

    /**
     * Opens a new helper for each read and closes it, so each call sees the database as it is now.
     */
    private List whiteList() {
        ScanResultDbHelper helper = new ScanResultDbHelper(context);
        List list = helper.getWhiteList();
        helper.close();
        return list;
    }

    private WhiteListActivity start() throws InterruptedException {
        WhiteListActivity activity = Robolectric.buildActivity(WhiteListActivity.class).setup().get();
        // Waits for exactly two rows, the installed white-listed apps, before the test acts.
        TestSupport.waitUntil(() -> activity.adapter != null && activity.adapter.getCount() == 2);
        return activity;
    }

    @Test
    public void listsInstalledWhiteListedAppsAndARowsButtonTakesOneOff() throws Exception {
        WhiteListActivity activity = start();
        assertEquals(List.of("com.kept.one", "com.kept.two"), whiteList());

        ListView list = activity.findViewById(R.id.avl_white_list);
        // populateItems lays out the ListView's rows so that getChildAt returns a row view to
        // click.
        shadowOf(list).populateItems();
        // The first row's w_item_btn must remove com.kept.one from both the stored list and the
        // adapter.
        list.getChildAt(0).findViewById(R.id.w_item_btn).performClick();
        assertEquals(List.of("com.kept.two"), whiteList());
        assertEquals(1, activity.adapter.getCount());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back finishes the activity with result code 5, the code ResultActivity reloads on.
        assertEquals(5, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removeAllAsksOnceThenRemovesEverything() throws Exception {
        WhiteListActivity activity = start();
        Button removeAll = activity.findViewById(R.id.dispose_btn);
        // The first tap only changes the text to the confirmation, and the stored list still holds
        // both entries.
        removeAll.performClick();
        assertEquals(activity.getString(R.string.avl_confirm_remove), removeAll.getText().toString());
        assertEquals(2, whiteList().size());

        removeAll.performClick();
        // The removal may finish after the click returns, so the test waits until both the
        // database and displayItems are empty.
        TestSupport.waitUntil(() -> whiteList().isEmpty() && activity.displayItems.isEmpty());
        // With nothing left to remove, the button is hidden.
        assertEquals(View.GONE, removeAll.getVisibility());
    }
}
