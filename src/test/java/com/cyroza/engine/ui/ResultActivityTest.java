/*
 * Robolectric tests of ResultActivity's malware list. setUp installs four apps, stores scan
 * results for five packages, one of which is never installed, and white-lists one malware package,
 * so only com.bad.one should be listed as malware while the two risky apps are only counted. Each
 * test waits for the activity's background load through TestSupport.waitUntil, then uses buttons,
 * the popup menu and activity results as a user would. The tests cover the two-tap clear-all
 * uninstall and the reload after the white list changes.
 */
package com.cyroza.engine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.cyroza.engine.widget.ScanResultView;
import com.zenderia.redsecurity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DetailDialog;
import unnamed.ScanResultDbHelper;
import unnamed.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Before
    public void setUp() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        for (String app : new String[]{"com.bad.one", "com.bad.listed", "com.risky.one", "com.risky.two"}) {
            TestSupport.install(app, app, "/data/app/" + app + ".apk");
        }
        // The tests treat kind 1 as malware and kinds 2 and 3 as risky, which is how the counts
        // below add up.
        TestSupport.addScanResult(context, "com.bad.one", 1, "Trojan/Android.SmsPay.a", null);
        TestSupport.addScanResult(context, "com.bad.listed", 1, "Trojan/Android.Agent.b", null);
        // com.bad.gone has a result but no installed package, so the list must skip it.
        TestSupport.addScanResult(context, "com.bad.gone", 1, "Trojan/Android.Agent.c", null);
        TestSupport.addScanResult(context, "com.risky.one", 2, "Adware/Android.Ads.a", null);
        TestSupport.addScanResult(context, "com.risky.two", 3, "Riskware/Android.Pay.a", null);
        ScanResultDbHelper helper = new ScanResultDbHelper(context);
        // White-listing com.bad.listed must hide it despite its malware result.
        helper.addWhiteListItem("com.bad.listed");
        helper.close();
    }

    private ResultActivity start() throws InterruptedException {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        // Waiting until the adapter exists lets the activity's off-thread load finish before
        // anything is checked.
        TestSupport.waitUntil(() -> activity.adapter != null);
        return activity;
    }

    @Test
    public void listsInstalledMalwareAndCountsTheRiskyAndClearAllUninstallsAfterTheSecondTap() throws Exception {
        ResultActivity activity = start();
        assertEquals(2, activity.adapter.getGroupCount());
        // The first group holds one child, com.bad.one, the only installed malware package that is
        // not white-listed.
        assertEquals(1, activity.adapter.getChildrenCount(0));
        assertEquals("com.bad.one", activity.blackItems.get(0).getPackageName());
        // Both risky apps are counted even though neither is shown as a malware row.
        assertEquals(2, activity.riskyCount);
        ExpandableListView list = activity.findViewById(R.id.black_list);
        ScanResultView title = (ScanResultView) activity.adapter.getGroupView(0, true, null, list);
        // textIn searches the header's views for the exact text "Malware(1)"; the header's
        // toString serves as the failure message.
        assertTrue(title.toString(), textIn(title, "Malware(1)"));

        Button dispose = activity.findViewById(R.id.dispose_btn);
        assertEquals(View.VISIBLE, dispose.getVisibility());
        // The first tap only turns the button into a confirmation, checked by its new text and by
        // no activity being started.
        dispose.performClick();
        assertEquals(activity.getString(R.string.avl_confirm_clear), dispose.getText().toString());
        ShadowActivity shadow = shadowOf(activity);
        assertNull(shadow.getNextStartedActivity());
        // The second tap starts the uninstall, which may arrive after the click returns, so the
        // test waits for it.
        dispose.performClick();
        TestSupport.waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult uninstall = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, uninstall.intent.getAction());
        assertEquals("package:com.bad.one", uninstall.intent.getDataString());

        // Removing the package before RESULT_OK is delivered matches a finished uninstall; the
        // activity then finds no malware left and hides the button.
        shadowOf(activity.getPackageManager()).removePackage("com.bad.one");
        shadow.receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        assertTrue(activity.adapter.getItems().isEmpty());
        assertEquals(View.GONE, dispose.getVisibility());
    }

    @Test
    public void tappingAMalwareRowOpensItsDetailAndTheMenuOpensTheWhiteList() throws Exception {
        // no network: the detail's description look-up stays on the phone
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ResultActivity activity = start();
        ExpandableListView list = activity.findViewById(R.id.black_list);
        ScanResultView row = (ScanResultView) activity.adapter.getChildView(0, 0, true, null, list);
        // The click goes to the row's second child, not to the row itself.
        row.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DetailDialog);
        assertTrue(dialog.isShowing());

        // titlr_btn opens the popup menu, and its popup_ignore entry starts WhiteListActivity for
        // a result with request code 5.
        activity.findViewById(R.id.titlr_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View popupIgnore = popup.getContentView().findViewById(R.id.popup_ignore);
        popupIgnore.performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WhiteListActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(5, next.requestCode);

        // the white list changed there: coming back with its result 5 reloads the list
        ScanResultDbHelper helper = new ScanResultDbHelper(activity);
        // Adding com.bad.one to the white list before the result arrives means the reload must
        // drop the last malware row.
        helper.addWhiteListItem("com.bad.one");
        helper.close();
        shadowOf(activity).receiveResult(next.intent, 5, new Intent());
        TestSupport.waitUntil(() -> activity.adapter != null);
        assertEquals(0, activity.blackItems.size());
        // The risky count stays 2, since only malware was white-listed.
        assertEquals(2, activity.riskyCount);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given string; each ViewGroup
     * is searched child by child, and any other view never matches.
     */
    private static boolean textIn(View view, String text) {
        if (view instanceof android.widget.TextView) {
            return text.equals(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (textIn(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
