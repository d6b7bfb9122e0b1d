/*
 * Robolectric tests of scanner rules that do not need a working engine: the engine's start-up
 * result codes, how the results adapter groups malware and risky items, the time-out of the armed
 * clear button, and how description strings are split into pay, privacy and behavior parts. The
 * result helper builds a ScanResult with a fixed package and vname so each test varies only the
 * level and description.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.cyroza.engine.ui.ResultActivity;
import com.cyroza.engine.widget.DescribeView;
import com.zenderia.redsecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScannerRulesTest {

    /**
     * The level and description vary per test; the package and vname stay fixed.
     */
    private static ScanResult result(int level, String description) {
        ScanResult result = new ScanResult();
        result.setLevel(level);
        result.setPackageName("com.example");
        result.setVName("Trojan/Android.SmsPay.a");
        result.setDescription(description);
        return result;
    }

    @Test
    public void theEngineIsRefusedByItsLicenceCheck() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AvlEngine engine = new AvlEngine();
        // The licence check refuses with -3, after the library has already been unpacked into
        // libDir and loaded.
        assertEquals(-3, engine.initialize(context));
        // the stand-in library was unpacked from the asset and loaded before the check refused
        assertTrue(new File(engine.libDir, "libavla.so").isFile());
        assertEquals(-3, AvlScanner.initialize(context));
        // A refused start leaves AvlScanner with no engine, so its progress reads -1 and its
        // engine name is empty.
        assertNull(AvlScanner.engine);
        assertEquals(-1, AvlScanner.getUpdateProgress());
        assertEquals("", AvlScanner.getEngineName());

        // a library file that cannot be loaded gives -2
        AvlEngine broken = new AvlEngine();
        broken.libDir = context.getCacheDir() + "/";
        TestSupport.write(new File(broken.libDir, "libavla.so"), "not a library");
        // A file that is present but cannot be loaded gives -2, apart from the licence refusal.
        assertEquals(-2, broken.loadLibrary());
    }

    @Test
    public void resultGroupsFollowTheMalwareAndRiskyCounts() {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        List<ScanResult> none = new ArrayList<>();
        List<ScanResult> three = new ArrayList<>(List.of(result(1, null), result(1, null), result(1, null)));

        // The second constructor argument is the risky count; with no results and no risky count
        // there are no groups, and asking for group 0's children gives 0 rather than failing.
        ScanResultExpandableAdapter empty = new ScanResultExpandableAdapter(none, 0, activity, activity);
        assertEquals(0, empty.getGroupCount());
        assertEquals(0, empty.getChildrenCount(0));

        ScanResultExpandableAdapter malwareOnly = new ScanResultExpandableAdapter(three, 0, activity, activity);
        assertEquals(1, malwareOnly.getGroupCount());
        assertEquals(3, malwareOnly.getChildrenCount(0));

        ScanResultExpandableAdapter riskyOnly = new ScanResultExpandableAdapter(none, 5, activity, activity);
        assertEquals(1, riskyOnly.getGroupCount());
        assertEquals(1, riskyOnly.getChildrenCount(0));
        // The risky group holds one child, the value 1, whatever the risky count.
        assertEquals(1, riskyOnly.getChild(0, 0));

        // With both kinds present the malware group comes first, holding the results, and the
        // risky group second.
        ScanResultExpandableAdapter both = new ScanResultExpandableAdapter(three, 5, activity, activity);
        assertEquals(2, both.getGroupCount());
        assertEquals(3, both.getChildrenCount(0));
        assertEquals(1, both.getChildrenCount(1));
        assertTrue(both.getChild(0, 2) instanceof ScanResult);
    }

    @Test
    public void theArmedClearButtonDisarmsAfterThreeSeconds() {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        Button dispose = activity.findViewById(R.id.dispose_btn);
        // The first tap only arms the clear button; clearing needs a second tap while it is armed.
        dispose.performClick();
        assertTrue(activity.confirmArmed);
        // Three seconds of main looper time run the posted disarm, which also restores the
        // button's text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(activity.confirmArmed);
        assertEquals(activity.getString(R.string.avl_clear_all), dispose.getText().toString());
    }

    @Test
    public void descriptionsShowOnlyTheirFilledParts() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network the dialog works from the description passed to it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Parts are separated by "&&&" and each is a key and text split at the first colon; the
        // privacy part is empty and the behavior text carries spaces that are trimmed.
        String description = "pay:sends SMS&&&prv:&&&behavior: x ";

        DetailDialog dialog = new DetailDialog(context);
        dialog.bindData(result(2, null));
        dialog.applyResult(dialog.data, null, description);
        assertEquals(View.VISIBLE, dialog.payDescribe.getVisibility());
        assertEquals("sends SMS", dialog.payDescribe.getText().toString());
        // An empty part hides its view instead of showing blank text.
        assertEquals(View.GONE, dialog.privacyDescribe.getVisibility());
        assertEquals(View.VISIBLE, dialog.behaviorDescribe.getVisibility());
        assertEquals("x", dialog.behaviorDescribe.getText().toString());
        // A description with no known parts changes nothing, so the pay text from the previous
        // call stays.
        dialog.applyResult(dialog.data, null, "none");
        assertEquals("sends SMS", dialog.payDescribe.getText().toString());

        DescribeView view = new DescribeView(context, null);
        // DescribeView reads the description stored on the result rather than a separate argument.
        view.setInfo(result(1, description));
        assertEquals(View.VISIBLE, view.payLayout.getVisibility());
        assertEquals(View.GONE, view.privacyLayout.getVisibility());
        assertEquals(View.VISIBLE, view.behaviorLayout.getVisibility());
        // privacy is empty, so the pay tab is the one shown
        assertEquals("sends SMS", view.describeText.getText().toString());

        view.setInfo(result(1, "behavior:y&&&prv:reads contacts"));
        // The privacy text is chosen even though behavior comes first in the string, so the order
        // of parts does not decide which tab is shown.
        assertEquals("reads contacts", view.describeText.getText().toString());
        view.setInfo(result(1, "pay:calls&&&behavior:z"));
        // Without privacy, pay is shown ahead of behavior.
        assertEquals("calls", view.describeText.getText().toString());
    }
}
