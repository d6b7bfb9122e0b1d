package com.zenderia.redsecurity.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import unnamed.LowBatteryReceiver;
import unnamed.ServiceManager;

/**
 * Battery beacon: while it runs, a low battery sends the phone's location to the app's server
 * for the signed-in user.
 */
public class BatteryBeconService extends Service {

    private final BroadcastReceiver lowBattery = new LowBatteryReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceManager.getInstance().init(this);
        registerReceiver(lowBattery, new IntentFilter(Intent.ACTION_BATTERY_LOW));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(lowBattery);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
