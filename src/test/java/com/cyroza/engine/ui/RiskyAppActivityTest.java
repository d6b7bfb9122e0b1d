/*
 * Robolectric test of RiskyAppActivity. It seeds scan results and a white list, then checks that
 * only installed risky apps that are not white-listed are listed, each with an icon, that two taps
 * of the dispose button start an uninstall, and that Back returns the number of risky apps left.
 */
package com.cyroza.engine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import com.zenderia.redsecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScanResult;
import unnamed.ScanResultDbHelper;
import unnamed.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class RiskyAppActivityTest {

    @Test
    public void listsInstalledRiskyAppsNotWhiteListedAndReportsTheCountOnBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (String app : new String[]{"com.bad.one", "com.risky.one", "com.risky.two", "com.risky.listed"}) {
            TestSupport.install(app, app, "/data/app/" + app + ".apk");
        }
        // com.bad.one has kind 1, which this screen treats as malware, so it must not appear here.
        TestSupport.addScanResult(context, "com.bad.one", 1, "Trojan/Android.SmsPay.a", null);
        TestSupport.addScanResult(context, "com.risky.one", 2, "Adware/Android.Ads.a", null);
        TestSupport.addScanResult(context, "com.risky.two", 3, "Riskware/Android.Pay.a", null);
        TestSupport.addScanResult(context, "com.risky.listed", 2, "Adware/Android.Ads.b", null);
        // com.risky.gone is never installed and com.risky.listed is white-listed, so both must be
        // left out.
        TestSupport.addScanResult(context, "com.risky.gone", 2, "Adware/Android.Ads.c", null);
        ScanResultDbHelper helper = new ScanResultDbHelper(context);
        helper.addWhiteListItem("com.risky.listed");
        helper.close();

        RiskyAppActivity activity = Robolectric.buildActivity(RiskyAppActivity.class).setup().get();
        TestSupport.waitUntil(() -> activity.adapter != null);
        List<String> listed = new ArrayList<>();
        for (Object item : activity.adapter.getItems()) {
            ScanResult result = (ScanResult) item;
            listed.add(result.getPackageName());
            // Every listed result must carry a non-empty icon byte array.
            assertTrue(result.getIcon().length > 0);
        }
        // List.of equality also checks order, so com.risky.one must come before com.risky.two.
        assertEquals(List.of("com.risky.one", "com.risky.two"), listed);

        Button dispose = activity.findViewById(R.id.dispose_btn);
        dispose.performClick();
        // As on the result screen, the first tap asks for confirmation and the second starts the
        // uninstall.
        dispose.performClick();
        ShadowActivity shadow = shadowOf(activity);
        TestSupport.waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult uninstall = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, uninstall.intent.getAction());
        assertEquals(3, uninstall.requestCode);
        // Only com.risky.one is removed, so after RESULT_OK one item remains.
        shadowOf(activity.getPackageManager()).removePackage("com.risky.one");
        shadow.receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        assertEquals(1, activity.adapter.getItems().size());

        // Back goes straight to onKeyDown, which must finish the activity with result code 4 and
        // the remaining count under the RiskyNum extra; the default -1 would show the extra is
        // missing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(4, shadow.getResultCode());
        assertEquals(1, shadow.getResultIntent().getIntExtra("RiskyNum", -1));
    }
}
