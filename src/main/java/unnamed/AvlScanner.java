/*
 * Static front to one shared engine instance. initialize loads the engine once under the class
 * lock, loads the white list too, and later calls see it already set and return at once. The other
 * methods either call initialize first or test the engine for null, and turn a missing engine into
 * -1, an empty name or a failed result for the listener. Results travel back through a
 * ScanEventHandler built fresh for each call with the listener it should notify.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's access to the scan engine. The engine is kept only once AvlEngine.initialize has
 * succeeded; while it is refused (its licence check fails), every call answers that the engine is
 * not available through the codes its callers read: -1 for a code, "" for a name, and a failed
 * result for an update.
 */
public class AvlScanner {

    /** The loaded engine, null while it is not available. */
    public static AvlEngine engine;

    /**
     * Loads the engine unless it is loaded already.
     *
     * @return 0 when the engine is available, else AvlEngine.initialize's error
     */
    public static synchronized int initialize(Context context) {
        // Nothing here clears the engine once it is set, so a loaded engine is reused for the life
        // of the process.
        if (engine != null) {
            return 0;
        }
        // Loads into a local and publishes only on success, so a failed load leaves engine null
        // and the next call tries again.
        AvlEngine loading = new AvlEngine();
        int error = loading.initialize(context.getApplicationContext());
        if (error == 0) {
            engine = loading;
            // The white list is loaded only after a successful engine start.
            WhiteList.initWhiteList(context.getApplicationContext());
        }
        return error;
    }

    /**
     * Has the engine check a newly installed app; a risky one goes to a ScanEventHandler, which
     * shows it in the "new install" dialog. Without the engine nothing is checked.
     */
    public static void checkNewApp(Context context, String packageName) {
        if (initialize(context) != 0) {
            return;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo app = packageManager.getApplicationInfo(packageName, 0);
            String vName = engine.a(app.sourceDir, 0);
            // Only a non-null name goes on to build a result; a null one ends the check without a
            // dialog.
            if (vName == null) {
                return;
            }
            ScanResult result = new ScanResult();
            result.setPackageName(packageName);
            result.setAppName(app.loadLabel(packageManager).toString());
            result.setScanPath(app.sourceDir);
            result.setVName(vName);
            result.setLevel(2);
            ScanEventHandler handler = new ScanEventHandler();
            handler.context = context;
            handler.resultListener = new NewAppResultListener();
            // Sends message what 5 carrying the result to the handler, so the dialog is shown when
            // the handler processes it, not inside this call.
            handler.obtainMessage(5, result).sendToTarget();
        } catch (PackageManager.NameNotFoundException e) {
            // removed again before the check
        }
    }

    /**
     * Shows the update dialog and asks the engine which database versions are on offer; without
     * the engine the dialog ends at once as a failed update.
     */
    public static void checkUpdate(Context context, ProgressListener listener) {
        // The dialog is created once and kept in a static field, so later checks reuse it with the
        // new listener.
        if (UpdateDialog.instance == null) {
            UpdateDialog.instance = new UpdateDialog(context);
        }
        UpdateDialog dialog = UpdateDialog.instance;
        dialog.setListener(listener);
        dialog.show();
        // The dialog is shown before the engine check, so a failure still opens it and then ends
        // it through onResult(-1).
        if (initialize(context) != 0) {
            dialog.onResult(-1);
            return;
        }
        ScanEventHandler handler = new ScanEventHandler();
        handler.setUpdateListener(new UpdateVersionCallback(dialog));
        engine.b(handler);
    }

    /**
     * Starts the database update; the callback hears that it started, then its result.
     */
    public static void startUpdate(ScanCallback callback) {
        // This tests the engine directly instead of calling initialize, so an earlier load must
        // have succeeded.
        if (engine == null) {
            callback.onResult(-1);
            return;
        }
        ScanEventHandler handler = new ScanEventHandler();
        handler.setStatusListener(callback);
        engine.a(handler);
    }

    /** @return the update's progress in percent, -1 when there is none */
    public static int getUpdateProgress() {
        return engine == null ? -1 : engine.d();
    }

    /** Stops a running update. @return the database state, -1 without the engine */
    public static int cancelUpdate() {
        return engine == null ? -1 : engine.e();
    }

    public static String getEngineName() {
        return engine == null ? "" : engine.b();
    }

    public static String getEngineInfo() {
        return engine == null ? "" : engine.c();
    }
}
