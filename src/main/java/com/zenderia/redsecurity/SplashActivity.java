package com.zenderia.redsecurity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.zenderia.redsecurity.services.LocationUpdateService;
import com.zenderia.redsecurity.services.NewApplicationService;

import unnamed.BatteryHelper;
import unnamed.ServiceManager;
import unnamed.SplashTimeoutTask;

/**
 * Entry screen. It registers with GCM on every launch, starts the background services for
 * registered users, and after splashDelay passes control to SplashTimeoutTask. That task reads the
 * helper, the context and the next intent through the static accessors.
 */
public class SplashActivity extends Activity {

    private static String TAG = SplashActivity.class
            .getSimpleName();
    /**
     * Class level BatteryHelper instance
     */
    private BatteryHelper batteryHelper;
    /**
     * Holds The Activity Context
     */
    private Context context;
    /**
     * Intent instance used to start the
     * Activity other than this
     */
    private Intent nextIntent;
    /**
     * Timeout value for the Handler
     */
    private long splashDelay = 2000;
    /**
     * Holds the RegistrationId from GCM
     * GCM server
     */
    private String registrationId;

    /**
     * Will return the BatteyHelper instance
     * to the caller
     */
    public static BatteryHelper getBatteryHelper(SplashActivity splash) {
        return splash.batteryHelper;
    }

    /**
     * Will set the Activity that should
     * be started later
     */
    public static void setNextIntent(SplashActivity splash, Intent intent) {
        splash.nextIntent = intent;
    }

    /**
     * Will return the Activity Context
     * to the caller
     */
    public static Context getContext(SplashActivity splash) {
        return splash.context;
    }

    /**
     * Will return the Activity that needs
     * to be started
     */
    public static Intent getNextIntent(SplashActivity splash) {
        return splash.nextIntent;
    }

    /**
     * Will regiser for GCM Service
     */
    private void registerGcm() {
        GCMRegistrar.checkDevice(this);
        GCMRegistrar.checkManifest(this);
        registrationId = GCMRegistrar.getRegistrationId(this);
        // An empty id means the device is not registered yet. Registration finishes in the
        // background, so the id logged below can still be empty.
        if (registrationId.equals("")) {
            GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
            Log.d(TAG, "register(this, CommonUtilities.SENDER_ID)");
        }
        Log.d(TAG, "RegisterId: " + registrationId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        batteryHelper = new BatteryHelper(context);
        // ServiceManager is initialised before any service is started below.
        ServiceManager.getInstance().init(context);
        setContentView(R.layout.activity_splash);
        // Unlike the registration screen, this registers without first checking a cached id.
        registerGcm();
        // The new-application and location update services start only after the user has
        // registered.
        if (batteryHelper.isRegistered()) {
            startService(new Intent(context, NewApplicationService.class));
            startService(new Intent(context, LocationUpdateService.class));
        }

        // Fires once after 2000 ms on the UI thread, unless splashDelay is changed.
        new Handler().postDelayed(new SplashTimeoutTask(this), splashDelay);

    }


}
