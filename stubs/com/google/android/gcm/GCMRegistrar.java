package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for Google's old push client (GCM), whose push service is Google's and cannot be had
 * here. Registering hands the app's GCMIntentService a new registration id made on the phone; the
 * id is kept in the app's preferences until the app unregisters.
 */
public final class GCMRegistrar {

    static final String PREFERENCES = "com.google.android.gcm";
    static final String REGISTRATION_ID = "regId";

    private GCMRegistrar() {
    }

    /** Every phone here can take the stand-in's pushes. */
    public static void checkDevice(Context context) {
    }

    /** The stand-in needs nothing of the manifest beyond the app's GCMIntentService. */
    public static void checkManifest(Context context) {
    }

    /** @return the stored registration id, "" when the app is not registered */
    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(REGISTRATION_ID, "");
    }

    /** Starts the registration; the app's GCMIntentService hears the id in onRegistered. */
    public static void register(Context context, String senderId) {
        Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
        intent.setComponent(new ComponentName(context, context.getPackageName() + ".GCMIntentService"));
        intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, senderId + ":" + UUID.randomUUID());
        context.startService(intent);
    }
}
