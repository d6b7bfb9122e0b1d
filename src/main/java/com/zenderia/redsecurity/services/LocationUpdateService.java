package com.zenderia.redsecurity.services;

import android.app.IntentService;
import android.content.Intent;

import unnamed.ServiceManager;

/**
 * Sends the phone's location to the app's server for the signed-in user, once a start.
 */
public class LocationUpdateService extends IntentService {

    public LocationUpdateService() {
        super("LocationUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ServiceManager.getInstance().init(this);
        ServiceManager.getInstance().sendLocation(this);
    }
}
