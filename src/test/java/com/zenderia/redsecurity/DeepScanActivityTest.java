/*
 * Checks DeepScanActivity against the real OpenAVLService, whose binder is registered with the
 * shadow application so that the activity's bind succeeds. The activity turns service Message
 * codes into ScanListener calls, which Recorder logs as short strings in arrival order. It also
 * updates the progress views, and it removes the start listener during a scan and restores it at
 * the end. Tests post messages straight to the activity's messenger and idle the main looper to
 * deliver them. message builds a Message whose obj is a Bundle of string pairs.
 */
package com.zenderia.redsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.zenderia.redsecurity.services.OpenAVLService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvlScanner;
import unnamed.ScanListener;

@RunWith(RobolectricTestRunner.class)
public class DeepScanActivityTest {

    /** Writes down every call it hears. */
    static class Recorder implements ScanListener {
        final List<String> calls = new ArrayList<>();

        public void onScanStart() { calls.add("start"); }
        public void onProgress(int count) { calls.add("progress " + count); }
        public void onFileFound(String packageName, String path) { calls.add("file " + packageName + " " + path); }
        public void onVirusFound(int status, String filePath, String fileName) { calls.add("end " + status + " " + filePath + " " + fileName); }
        public void onScanFinish() { calls.add("finish"); }
        public void onScanCancel() { calls.add("cancel"); }
        public void onScanStop() { calls.add("stop"); }
        public void onError(String message) { calls.add("error " + message); }
    }

    @Before
    public void bindTheRealService() {
        // The service is created through its normal lifecycle, and its onBind result becomes the
        // binder any bind to OpenAVLService receives.
        OpenAVLService service = Robolectric.buildService(OpenAVLService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), OpenAVLService.class),
                service.onBind(new Intent()));
    }

    private DeepScanActivity start() {
        DeepScanActivity activity = Robolectric.buildActivity(DeepScanActivity.class).setup().get();
        // Idling lets the bind callback run before the test touches the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startIsAnsweredWithTheErrorWhileTheEngineIsRefused() {
        DeepScanActivity activity = start();
        Recorder recorder = new Recorder();
        activity.setCallback(recorder);
        TextView startText = activity.findViewById(R.id.start_scanning_tv);

        startText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While the engine is refused, a start produces exactly one error call carrying "crash".
        // The start listener is also removed and stays removed, and AvlScanner.engine stays null.
        assertEquals(List.of("error crash"), recorder.calls);
        assertFalse(startText.hasOnClickListeners());
        assertTrue(AvlScanner.engine == null);

        activity.findViewById(R.id.header_back_ll).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Arguments are read as key and value pairs, so an odd count throws at keysAndValues[i + 1].
     * With no arguments, obj stays null.
     */
    private static Message message(int what, String... keysAndValues) {
        Message message = Message.obtain();
        message.what = what;
        if (keysAndValues.length > 0) {
            Bundle bundle = new Bundle();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
            }
            message.obj = bundle;
        }
        return message;
    }

    @Test
    public void serviceCodesReachTheListenerMethods() throws Exception {
        DeepScanActivity activity = start();
        Recorder recorder = new Recorder();
        activity.setCallback(recorder);
        // arg1 carries the file count for code 1.
        Message count = message(1);
        count.arg1 = 7;
        Message end = message(3, "ScanSingleEnd_1", "/sdcard/a.apk", "ScanSingleEnd_2", "a.apk");
        ((Bundle) end.obj).putInt("ScanSingleEnd_num", 2);
        // Codes map as follows: 0 start, 1 progress, 2 file with no package name, 3 virus found
        // with its status number, path and name, 11 file with package and path, 4 stop, 5 finish,
        // -1 error "crash". Code 9 must produce no call, so it is missing from the expected list.
        Message[] messages = {message(0), count, message(2, "ScanSingleIng", "/sdcard/a.apk"), end,
                message(11, "ScanSingleIngEX_package", "com.a", "ScanSingleIngEX_path", "/data/a.apk"),
                message(4), message(5), message(-1), message(9)};
        for (Message m : messages) {
            activity.messenger.send(m);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("start", "progress 7", "file null /sdcard/a.apk", "end 2 /sdcard/a.apk a.apk",
                "file com.a /data/a.apk", "stop", "finish", "error crash"), recorder.calls);
    }

    @Test
    public void progressCountsFilesAgainstTheTotalAndFreesStartAtTheEnd() throws Exception {
        DeepScanActivity activity = start();
        TextView startText = activity.findViewById(R.id.start_scanning_tv);
        // The listener is cleared first, so the final check can only pass if the end of the scan
        // restores it.
        startText.setOnClickListener(null);
        Message total = message(1);
        total.arg1 = 4;
        activity.messenger.send(message(0));
        activity.messenger.send(total);
        for (int i = 0; i < 3; i++) {
            activity.messenger.send(message(3, "ScanSingleEnd_1", "/f" + i, "ScanSingleEnd_2", "f" + i));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After 3 of 4 files, progress is 3 × 100 / 4 = 75%, with 3 complete and 1 remaining. The
        // start text stays inactive mid-scan.
        assertEquals("75%", ((TextView) activity.findViewById(R.id.scanning_file_tv)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.complete_file_tv)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.remaining_file_tv)).getText().toString());
        assertFalse(startText.hasOnClickListeners());

        activity.messenger.send(message(3, "ScanSingleEnd_1", "/f3", "ScanSingleEnd_2", "f3"));
        shadowOf(Looper.getMainLooper()).idle();
        // The fourth file reaches 100%, and the start listener is set again, so a new scan can
        // begin.
        assertEquals("100%", ((TextView) activity.findViewById(R.id.scanning_file_tv)).getText().toString());
        assertTrue(startText.hasOnClickListeners());
    }
}
