/*
 * Walks the installed applications that the PackageManager lists, checks each one's APK file with
 * FileScanner.isInfected and reports it to the callback as it goes. countApps uses the same
 * listing, so a caller can size a progress bar before scanning.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Scans the APK of every installed app against the signature list, as {@link FileScanner} does
 * for files.
 */
public class AppScanner {

    /**
     * Reports each installed app's APK through the callback, as complete and with its verdict.
     *
     * @return the APK paths scanned
     */
    public ArrayList<String> scanApps(PackageManager packageManager, FileScanCallback callback) {
        ArrayList<String> scanned = new ArrayList<>();
        for (ApplicationInfo app : getApps(packageManager)) {
            // Checked before each app, so interrupting the scanning thread stops the loop and
            // returns only the paths scanned so far.
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            // With no sourceDir, the package name is reported as the path, and the file check then
            // runs on that name.
            String apk = app.sourceDir != null ? app.sourceDir : app.packageName;
            scanned.add(apk);
            callback.onFileScanned(apk, true, FileScanner.isInfected(new File(apk)));
        }
        return scanned;
    }

    /**
     * @return the number of apps that {@link #scanApps} reports
     */
    public int countApps(PackageManager packageManager) {
        return getApps(packageManager).size();
    }

    private List<ApplicationInfo> getApps(PackageManager packageManager) {
        return packageManager.getInstalledApplications(0);
    }
}
