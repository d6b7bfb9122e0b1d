/*
 * Login screen: onCreate builds the BatteryHelper session and the BackupStore, finds the email,
 * password and start views, and requests a GCM registration when none is stored. It then attaches
 * a LoginClickListener and tries to read the location. Static accessors expose the form fields,
 * location values and registration id to code outside the class, and runValidation runs the field
 * checks. Back leaves for RegistrationActivity.
 */
package com.zenderia.redsecurity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.zenderia.redsecurity.networkmanager.GPSTracker;

import unnamed.AppUtils;
import unnamed.BackupStore;
import unnamed.BackupStoreProvider;
import unnamed.BatteryHelper;
import unnamed.GeoUtils;
import unnamed.LoginClickListener;
import unnamed.UserAccount;

public class LoginActivity extends Activity {
	
	private static final String TAG = LoginActivity.class.getSimpleName();
	private EditText emailEditText, passwordEditText;
	private Context context;

	/**
	 * Static: each onCreate replaces it, and getSession returns the latest one without needing an
	 * instance.
	 */
	private static BatteryHelper session = null;

	private TextView startProtectingText;
	private UserAccount userInfo = null;
	/**
	 * Static for the same reason; getDataHelper returns the store built in the latest onCreate.
	 */
	private static BackupStore dataHelper = null;
	private Intent intent;
	private String address, region, locality, registrationId;
	private GPSTracker gpsTracker;
	/**
	 * Both stay 0.0 when location is unavailable, since fetchLocation only writes them on the
	 * success branch.
	 */
	private double longitude = 0.0, latitude = 0.0;

	
	public static UserAccount getUserInfo(LoginActivity loginActivity) {
		return loginActivity.userInfo;
	}

	public static BackupStore getDataHelper() {
		return dataHelper;
	}

	public static void setAddress(LoginActivity loginActivity,
			String address) {
		loginActivity.address = address;
	}

	public static void setUserInfo(LoginActivity loginActivity,
			UserAccount userInfo) {
		loginActivity.userInfo = userInfo;
	}

	public static final boolean isValidEmail(CharSequence target) {

		// Null gives false; otherwise the whole text must match the platform email pattern.
		if (target == null)
			return false;
		else {
			return Patterns.EMAIL_ADDRESS.matcher(target)
					.matches();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		context = LoginActivity.this;
		session = new BatteryHelper(
				context);
		dataHelper = BackupStoreProvider
				.getStore(context);
		gpsTracker = new GPSTracker(context);
	
		findViews();

		registerDevice();

		setupListeners();
		
		//fetching the location details
		fetchLocation();
	}

	private void registerDevice() {

		GCMRegistrar.checkDevice(LoginActivity.this);
		GCMRegistrar.checkManifest(LoginActivity.this);
		registrationId = GCMRegistrar.getRegistrationId(LoginActivity.this);
		// An empty id means none is stored yet, so registration is requested. The new id is
		// delivered to GCMIntentService.onRegistered rather than to this field, which stays empty
		// for this screen.
		if (registrationId.equals("")) {
			GCMRegistrar.register(LoginActivity.this, "YOUR_GCM_SENDER_ID");//here we have to pass the GCM sender id
			Log.d(TAG, "register(this, CommonUtilities.SENDER_ID)");
		}
		Log.d(TAG, "RegisterId: " + registrationId);
	}

	private void findViews() {
		startProtectingText = (TextView) findViewById(R.id.start_protecting_tv);
		emailEditText = (EditText) findViewById(R.id.email_id_et);
		passwordEditText = (EditText) findViewById(R.id.password_et);
	}
	
	private void fetchLocation() {
		if(gpsTracker.canGetLocation()){
			latitude = gpsTracker.getLatitude();
			longitude = gpsTracker.getLongitude();
			// Region and locality are read from GeoUtils right after getAddress, with no arguments
			// of their own.
			address = GeoUtils.getAddress(latitude, longitude,this);
			region = GeoUtils.getRegion();
			locality = GeoUtils.getLocality();
			
			Log.d(TAG, "address: "+ address);
			Log.d(TAG, "address: "+ region);
			Log.d(TAG, "address: "+ locality);
			Log.d(TAG, "address: "+ latitude);
			Log.d(TAG, "address: "+ longitude);
		}
		else{

			// On this branch address, region and locality stay null unless setAddress is called.
			gpsTracker.promptEnableLocation();
		}
	}

	private void setupListeners() {

		startProtectingText.setOnClickListener(new LoginClickListener(this));
	}

	public static EditText getEmailEditText(
			LoginActivity loginActivity) {
		return loginActivity.emailEditText;
	}

	public static EditText getPasswordEditText(
			LoginActivity loginActivity) {
		return loginActivity.passwordEditText;
	}

	public static BatteryHelper getSession() {
		return session;
	}

	public static Context getContext(LoginActivity loginActivity) {
		return loginActivity.context;

	}

	public static boolean runValidation(LoginActivity loginActivity) {
		return loginActivity.checkValidation();
	}

	/**
	 * Checks run in order and stop at the first failure, which shows one toast. For example, an
	 * empty email shows "Enter The Email Id" and returns false without checking the password. Only
	 * all three checks passing returns true.
	 */
	private boolean checkValidation() {

		boolean ret = false;
		Log.d(TAG, "Inside the checkValidation()");
		if ((emailEditText.getText().toString()).equals("")) {

			AppUtils.showToast(context, "Enter The Email Id");
		} else if (!isValidEmail(emailEditText.getText().toString())) {

			AppUtils.showToast(context, "Enter a Valid Emailid..");
		} else if ((passwordEditText.getText().toString()).equals("")) {

			AppUtils.showToast(context, "Enter The Password");
		} else {
			Log.d(TAG, "Exitting the checkValidation()");

			ret = true;
		}
		return ret;
	}

	public static String getAddress(LoginActivity loginActivity) {
		return loginActivity.address;
	}
	
	public static String getRegion(LoginActivity loginActivity) {
		return loginActivity.region;
	}
	
	public static String getLocality(LoginActivity loginActivity) {
		return loginActivity.locality;
	}

	public static String getRegistrationId(LoginActivity loginActivity) {
		return loginActivity.registrationId;
	}

	public static double getLongitude(LoginActivity loginActivity) {
		return loginActivity.longitude;
	}
	
	public static double getLatitude(LoginActivity loginActivity) {
		return loginActivity.latitude;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed runs first, then RegistrationActivity is started and this screen
		// finished.
		intent = new Intent(context, RegistrationActivity.class);
		startActivity(intent);
		finish();
	}
}
