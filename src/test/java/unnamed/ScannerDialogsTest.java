/*
 * Robolectric tests of the dialogs opened from scan results. Each test starts with one installed
 * package carrying a level 1 scan result, no active network and a local VendorReportServer whose
 * URL is handed to AvlApiClient through a system property. openDetail and openReport walk the
 * results screen to a row's detail dialog and its misinformation report, waiting for background
 * loading at each step; the tests then press buttons and check the white list, toasts, started
 * intents and the reports the server received.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.cyroza.engine.ui.ResultActivity;
import com.cyroza.engine.widget.ScanResultView;
import com.zenderia.redsecurity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import servers.VendorReportServer;

@RunWith(RobolectricTestRunner.class)
public class ScannerDialogsTest {

    private Context context;
    private ConnectivityManager connectivity;
    /**
     * The network active at set-up, kept so a test can restore it before submitting a report.
     */
    private android.net.NetworkInfo network;
    private VendorReportServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectivity.getActiveNetworkInfo();
        // no network while the dialogs look their descriptions up
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TestSupport.install("com.bad.one", "Bad one", "/data/app/bad.apk");
        // The vname sets what the detail dialog shows: type, family and the name sent with a
        // report.
        TestSupport.addScanResult(context, "com.bad.one", 1, "Trojan/Android.SmsPay.a", null);
        server = new VendorReportServer();
        // tearDown clears this property and stops the server so no test sees another's server.
        System.setProperty(AvlApiClient.REPORT_URL_PROPERTY, server.getReportUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(AvlApiClient.REPORT_URL_PROPERTY);
        server.stop();
    }

    /** Opens the results screen and taps its one malware row. */
    private DetailDialog openDetail(ResultActivity activity) throws Exception {
        // The results adapter is filled off the main thread, so the test waits until it exists.
        TestSupport.waitUntil(() -> activity.adapter != null);
        ExpandableListView list = activity.findViewById(R.id.black_list);
        // The row view for group 0, child 0 is built straight from the adapter; its second child
        // is the part that opens the detail dialog.
        ScanResultView row = (ScanResultView) activity.adapter.getChildView(0, 0, true, null, list);
        row.getChildAt(1).performClick();
        DetailDialog dialog = (DetailDialog) ShadowDialog.getLatestDialog();
        // The dialog's presenter finishes its own loading later; waiting until nothing is pending
        // keeps its fields settled before asserting.
        TestSupport.waitUntil(() -> dialog.presenter.pending.isEmpty());
        return dialog;
    }

    /** Opens the misinformation report of the results screen's one malware row. */
    private MisinformationDialog openReport() throws Exception {
        DetailDialog detail = openDetail(Robolectric.buildActivity(ResultActivity.class).setup().get());
        detail.moreButton.performClick();
        popupOption(R.id.popup_misinformation).performClick();
        // The popup option opens the report dialog and leaves it on the detail dialog's
        // resultDialog field.
        return detail.resultDialog;
    }

    private View popupOption(int id) {
        // The more button opens its options in a popup window, which is found as the latest one
        // the application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void ignorePutsThePackageOnTheWhiteListAndTakesItsRowAway() throws Exception {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        DetailDialog detail = openDetail(activity);
        // The detail dialog's app name shows the package name here.
        assertEquals("com.bad.one", detail.appName.getText().toString());
        // The threat type is the part of the vname before the slash and the family is the segment
        // after "Android.", so "Trojan/Android.SmsPay.a" gives Trojan and SmsPay family.
        assertEquals("Trojan", detail.threatLabel.getText().toString());
        assertEquals("SmsPay family", detail.familyName.getText().toString());

        detail.moreButton.performClick();
        popupOption(R.id.popup_ignore).performClick();
        MisinformationDialog ignore = detail.resultDialog;
        assertTrue(ignore.isShowing());
        ignore.confirmButton.performClick();
        // Idling lets the work posted by confirm reach the screen before the list and the toast
        // are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ScanResultDbHelper helper = new ScanResultDbHelper(context);
        assertEquals(List.of("com.bad.one"), helper.getWhiteList());
        helper.close();
        // Ignoring takes the row out of the results as well as adding the package to the white
        // list.
        assertTrue(activity.adapter.getItems().isEmpty());
        assertFalse(detail.isShowing());
        assertEquals(context.getString(R.string.avl_ingore_info_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void misinformationReportNeedsAReasonAndANetworkThenReachesTheServer() throws Exception {
        MisinformationDialog report = openReport();
        assertEquals(View.VISIBLE, report.feedbackLayout.getVisibility());

        // Checks run in order: a reason is required before the network is looked at, so the first
        // click warns about the missing reason.
        report.confirmButton.performClick();
        assertEquals(context.getString(R.string.avl_no_select), ShadowToast.getTextOfLatestToast());

        report.riskyCheck.setChecked(true);
        report.confirmButton.performClick();
        assertEquals(context.getString(R.string.avl_no_network), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        report.confirmButton.performClick();
        // The report is sent in the background and the dialog closes only after the server
        // answers.
        TestSupport.waitUntil(() -> !report.isShowing());
        assertEquals(context.getString(R.string.avl_submit_ok), ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> reports = server.getReports();
        assertEquals(1, reports.size());
        // The reported path is formed from the package name, not from the path given when the
        // package was installed.
        assertEquals("/data/app/com.bad.one.apk", reports.get(0).get("path"));
        // The feedback field holds the chosen reason's string, then "&", then the text null.
        assertEquals(context.getString(R.string.avl_app_black) + "&null", reports.get(0).get("feedback"));
        assertEquals("Trojan/Android.SmsPay.a", reports.get(0).get("vname"));
    }

    @Test
    public void aReportTheServerRefusesKeepsTheDialogOpen() throws Exception {
        MisinformationDialog report = openReport();
        report.riskyCheck.setChecked(true);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the server stopped the request fails even though a reason and a network are
        // present.
        server.stop();

        report.confirmButton.performClick();
        TestSupport.waitUntil(() -> context.getString(R.string.avl_submit_no).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.isShowing());
        // After a refused report the dialog stays open and confirm can be pressed again.
        assertTrue(report.confirmButton.isClickable());
    }

    @Test
    public void detailUninstallStartsTheSystemUninstall() throws Exception {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        DetailDialog detail = openDetail(activity);
        detail.uninstallButton.performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.bad.one", uninstall.getDataString());
        // Starting the uninstall also dismisses the detail dialog.
        assertFalse(detail.isShowing());
    }

    @Test
    public void newInstallDialogShowsARiskyResultAndItsButtonsWork() throws Exception {
        // The handler is used without an activity: its context and result listener are set by
        // hand.
        ScanEventHandler handler = new ScanEventHandler();
        handler.context = context;
        ScanResult[] heard = new ScanResult[1];
        handler.resultListener = result -> heard[0] = result;

        ScanResult safe = new ScanResult();
        safe.setLevel(0);
        // Message code 5 carries a ScanResult; every result goes to the listener, but a level 0
        // one opens no dialog.
        handler.sendMessage(Message.obtain(handler, 5, safe));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(safe, heard[0]);
        assertFalse(ShadowDialog.getLatestDialog() instanceof VirusInfoDialog);

        ScanResult risky = new ScanResult();
        risky.setLevel(2);
        risky.setPackageName("com.bad.one");
        risky.setAppName("Bad one");
        risky.setVName("Adware/Android.Ads.a");
        handler.sendMessage(Message.obtain(handler, 5, risky));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        VirusInfoDialog dialog = (VirusInfoDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Bad one", dialog.nameView.getText().toString());
        assertEquals("Adware/Android.Ads.a", dialog.virusNameView.getText().toString());
        // As in the detail dialog, "Adware/Android.Ads.a" splits into the type Adware and the
        // family Ads.
        assertEquals("Adware", dialog.virusView.getText().toString());
        assertEquals("Ads family", dialog.familyView.getText().toString());

        dialog.moreButton.performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // More starts ResultActivity from the application context and closes the dialog.
        assertEquals(ResultActivity.class.getName(), more.getComponent().getClassName());
        assertFalse(dialog.isShowing());

        // Each button closes the dialog, so it is shown again before the next button is tried.
        dialog.show();
        dialog.uninstallButton.performClick();
        Intent uninstall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.bad.one", uninstall.getDataString());

        dialog.show();
        dialog.closeButton.performClick();
        assertFalse(dialog.isShowing());
    }
}
