/*
 * Static helpers that check whether a package is installed, read the active network type, launch
 * the system uninstall dialog, split virus names into parts and format this app's version.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * App and network helpers of the scanner screens. Virus names read "Type/Platform.Family.Variant",
 * such as "Trojan/Android.SmsPay.a".
 */
public class AppUtil {

    public static boolean isInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flag 0 asks for no extra package details, since only whether the lookup throws
            // matters.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @return the type of the active network, -1 when there is none or it is not connected
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected also gives -1, which
        // AppUtils.isNetworkAvailable relies on.
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    /**
     * Starts the system uninstall of the result's package, for a result with the given request code
     * when the context is an activity.
     *
     * @return the result, for the caller to keep as the selected app
     */
    public static ScanResult startUninstall(ScanResult result, Context context, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + result.getPackageName()));
        // An activity starts the uninstall for a result, so it is told through requestCode when
        // the dialog closes.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // A context that is not an activity has no task of its own, so the new-task flag is
            // required or startActivity throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return result;
    }

    /**
     * @return the type part of a virus name, "" for none
     */
    public static String getVirusTypeText(String vName, Context context) {
        if (vName == null) {
            return "";
        }
        int slash = vName.indexOf('/');
        // Returns the text before the first slash, so "Trojan/Android.SmsPay.a" gives "Trojan"; a
        // name without a slash is returned whole.
        return slash < 0 ? vName : vName.substring(0, slash);
    }

    /**
     * @return the family part of a virus name, "" when it has none
     */
    public static String getFamilyName(String vName) {
        if (vName == null) {
            return "";
        }
        // Drops everything up to the first slash, then splits on dots: "Android.SmsPay.a" gives
        // [Android, SmsPay, a], so the family is index 1, "SmsPay". With no slash, indexOf gives
        // -1 and the whole name is split.
        String[] parts = vName.substring(vName.indexOf('/') + 1).split("\\.");
        return parts.length > 1 ? parts[1] : "";
    }

    /**
     * @return this app's version name and code, such as "1.0,1"
     */
    public static String getAppInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName prints as "null" in the joined text.
            return info.versionName + "," + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
