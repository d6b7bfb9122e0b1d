/*
 * Reacts to device-admin broadcasts: enabling and disabling write a flag through BatteryHelper and
 * show a toast, while password changes, failures and successes only show a toast.
 */
package com.zenderia.redsecurity;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import unnamed.BatteryHelper;

public class MyAdmin extends DeviceAdminReceiver {
    static String passwordQualityKey = "password_quality";
    static String passwordLengthKey = "password_length";
    static String maxFailedPasswordKey = "max_failed_pw";

    private BatteryHelper prefs;

    void showToast(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // The returned text is shown to the user when disabling this admin is requested, before it
        // takes effect.
        return "This is an optional message to warn the user about disabling.";
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        // A new BatteryHelper is built from the callback's context on each call rather than kept
        // from an earlier one.
        prefs = new BatteryHelper(context);
        // Stores false so the saved admin flag follows the system state; onEnabled stores true.
        prefs.setDeviceAdminEnabled(false);
        showToast(context, "Red  Security Device Admin: disabled");
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        prefs = new BatteryHelper(context);
        prefs.setDeviceAdminEnabled(true);
        showToast(context,"Red  Security Device Admin: enabled");
    }

    @Override
    public void onPasswordChanged(Context context, Intent intent) {
        showToast(context, "Red  Security Device Admin: pw changed");
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent) {
        showToast(context, "Red  Security Device Admin: pw failed");
    }

    @Override
    public void onPasswordSucceeded(Context context, Intent intent) {
        showToast(context, "Red  Security Device Admin: pw succeeded");
    }
}
