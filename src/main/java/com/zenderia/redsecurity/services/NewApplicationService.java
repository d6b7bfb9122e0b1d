package com.zenderia.redsecurity.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import unnamed.PackageAddedReceiver;

/**
 * Watches for newly installed apps and has the scan engine check each one; a risky one is shown
 * in the "new install" dialog. While the engine is not available the check stops there.
 */
public class NewApplicationService extends Service {

    private final BroadcastReceiver installed = new PackageAddedReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(installed, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(installed);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
