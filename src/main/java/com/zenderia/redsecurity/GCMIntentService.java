/*
 * Receives GCM callbacks. Errors, recoverable errors, deleted-message notices and unregistration
 * are logged and shown through GcmNotifier with a text from string resources. onRegistered stores
 * the new registration id in the ApiResponseHolder singleton before showing a fixed text, and
 * onUnregistered also passes the id to DeviceRegistrationStore.unregister. onMessage only logs the
 * extras of the incoming intent.
 */
package com.zenderia.redsecurity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import unnamed.ApiResponseHolder;
import unnamed.DeviceRegistrationStore;
import unnamed.GcmNotifier;

public class GCMIntentService extends GCMBaseIntentService {
	private static final String TAG = "GCMIntentService";
	
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
		Log.d(TAG, "GCMIntentService() Constructor");
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Received deleted messages notification");
		// The count of deleted messages is filled into the resource string as its format argument.
		String message = getString(R.string.gcm_deleted, total);
		GcmNotifier.displayMessage(context, message);
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		String message = getString(R.string.gcm_error, errorId);
		GcmNotifier.displayMessage(context, message);
	}
	
	@Override
	protected void onMessage(Context context, Intent intent) {
		
		Log.i(TAG, "Received message");
		// Extras are only logged; no notification is shown for a normal message.
		Bundle data = intent.getExtras();
		Log.d(TAG, "messageDetail: "+ " " + data);
	}

	/**
	 * Handles a successful device registration with GCM.
	 */
	@Override
	protected void onRegistered(Context context, String regId) {
		Log.d(TAG, "regId no: ");
		Log.i(TAG, "Device registered: regId = " + regId);
		
		// save the GCM registration id
		ApiResponseHolder.getInstance().setRegistrationId(regId);
		
		String message = "Your device registred with GCM";
		GcmNotifier.displayMessage(context, message);
	}

	@Override
	protected void onUnregistered(Context context, String regId) {
		Log.i(TAG, "Device unregistered");
		String message = getString(R.string.gcm_unregistered);
		GcmNotifier.displayMessage(context, message);
		DeviceRegistrationStore.unregister(context, regId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i(TAG, "Received recoverable error: " + errorId);
		String message = getString(R.string.gcm_recoverable_error, errorId);
		GcmNotifier.displayMessage(context, message);
		// Returns the base class answer unchanged, so retry behavior stays the library default.
		return super.onRecoverableError(context, errorId);
	}
}
