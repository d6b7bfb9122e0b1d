package com.zenderia.redsecurity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.zenderia.redsecurity.networkmanager.GPSTracker;

import unnamed.ApiResponseHolder;
import unnamed.AppUtils;
import unnamed.BatteryHelper;
import unnamed.BackupStore;
import unnamed.BackupStoreProvider;
import unnamed.GeoUtils;
import unnamed.OpenLoginClickListener;
import unnamed.PolicyClickListener;
import unnamed.RefocusFieldTask;
import unnamed.ServiceManager;
import unnamed.StartProtectingClickListener;
import unnamed.UserAccount;

/**
 * Sign-up screen. It checks the email, password, confirmation and policy checkbox. While it is
 * created, it gathers the location, the GCM registration id, and device and SIM details. The
 * listener classes that send the registration read these values through the static accessors.
 */
public class RegistrationActivity extends Activity {

    /**
     * Will hold the Simple name of the Class
     * that will identified at log cat
     */
    private static final String TAG = RegistrationActivity.class
            .getSimpleName();
    /**
     * BatteryHelper instanace
     */
    private static BatteryHelper batteryHelper = null;
    /**
     * BackupStore instanace
     */
    private static BackupStore backupStore = null;
    /**
     * EditText field reference hold by  email address
     */
    private EditText emailEditText;
    /**
     * EditText field reference hold by Password
     */
    private EditText passwordEditText;
    /**
     * EditText field reference hold by Confirmation Password
     */
    private EditText confirmPasswordEditText;
    /**
     * TextView reference for Start Protecting
     */
    private TextView startProtectingText;
    /**
     * TextView reference for Log In
     */
    private TextView loginText;
    /**
     * CheckBox reference for accept policy
     */
    private CheckBox privacyPolicyCheck;
    /**
     * TextView reference for Privacy and Policy
     */
    private TextView privacyPolicyText;

    /**
     * Will hold UserAccout instance if registration
     * is completed successfully
     */
    private UserAccount userAccount = null;

    /**
     * Will hold the activity context
     */
    private Context context;

    /**
     * Will hold the Registration Id form the GCM_Server
     */
    private String registrationId;

    /**
     * Will hold the address of the current Location
     */
    private String address;


    /**
     *  will hold the SubLocality of the current location
     */
    private String subLocality;
    /**
     *  will hold the city of the current location
     */
    private String city;


    /**
     * LocationTracker instance
     */
    private GPSTracker gpsTracker;

    /**
     * Will hold the current location latitude value
     */
    private double latitude = 0.0;
    /**
     * Will hold the current location longitude value
     */
    private double longitude = 0.0;


    /**
     * DeviceID of the Application Login Time
     */
    private String deviceId;

    /**
     * PhoneNumber of the Application Login Time
     */
    private String phoneNumber;

    /**
     * SimSerialNUmber of the Application Login Time
     */
    private String simSerialNumber;

    /**
     * OPeratorName of the Application Login Time
     */
    private String operatorName;

    /**
     * Manufacturer of the Application Login Time
     */

    private String manufacturer;

    /**
     * Model of the Application Login Time
     */
    private String model;


    /**
     * Will return BackupStore instance
     */
    public static BackupStore getBackupStore() {
        // Null until onCreate has run at least once. The value is static, so it is shared by all
        // instances.
        return backupStore;
    }

    /**
     * will return the UserAccount instane to the
     * caller if Registred Sucessfully
     */
    public static UserAccount getUserAccount(RegistrationActivity registration) {
        // Null until a listener stores an account through setUserAccount.
        return registration.userAccount;
    }

    /**
     * Will set the Address of the current Location
     */
    public static void setAddress(RegistrationActivity registration, String address) {
        registration.address = address;
    }

    /**
     * Will set the UserAccount instance if the registration
     * is completed successfully
     */
    public static void setUserAccount(RegistrationActivity registration, UserAccount account) {
        registration.userAccount = account;
    }

    /**
     * return BatteryHelper  instance to the caller
     */
    public static BatteryHelper getBatteryHelper() {
        return batteryHelper;
    }

    /**
     * will return the activity context to the caller
     */
    public static Context getContext(RegistrationActivity registration) {
        return registration.context;
    }

    /**
     * Will validate the Email field
     */
    private boolean validateEmail(EditText edt) {
        // An empty field is checked before the format. Each failure puts an error on the field and
        // schedules a refocus.
        boolean status = false;
        if (edt.getText().toString().isEmpty()) {
            edt.setError("Email should not be Empty");
            refocusAfterDelay(edt);
        } else if (!isValidEmail(edt.getText().toString())) {
            edt.setError("Invalid Email Address");
            refocusAfterDelay(edt);
        } else {
            status = true;
        }
        return status;
    }

    /**
     * Will check the validity of the Email Address
     */
    private boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Will validate the password field
     */
    private boolean validatePassword(EditText edt) {
        boolean status = false;
        if (edt.getText().toString().isEmpty()) {
            edt.setError("Password should not be Empty");
            refocusAfterDelay(edt);
        } else if (edt.getText().toString().length() < 5) {
            edt.setError("Password shoulde be atleas 5 digits");
            refocusAfterDelay(edt);
        } else {
            status = true;
        }
        return status;
    }

    /**
     * Will initialize all the views in the Activity
     */
    private void initViews() {
        emailEditText = findViewById(R.id.email_id_et);
        passwordEditText = findViewById(R.id.password_et);
        confirmPasswordEditText = findViewById(R.id.confirm_password_et);
        startProtectingText = findViewById(R.id.start_protecting_tv);
        loginText = findViewById(R.id.login_tv);
        privacyPolicyCheck = findViewById(R.id.privacy_policy_check);
        privacyPolicyText = findViewById(R.id.privacy_policy_text_tv);
    }

    /**
     * Will wait 2 seconds if user has entered an invalid
     * field, so the View automatically refocues itself
     */
    private void refocusAfterDelay(EditText edt) {
        // Runs 2000 ms later on the thread that calls it, which is the UI thread here. Each failed
        // check posts its own task, so repeated taps queue several refocus tasks.
        new Handler().postDelayed(new RefocusFieldTask(this, edt),
                2000L);
    }

    /**
     * will return true if all the values are entered correctly in all the views in the layout
     */
    private boolean validateInput() {
        boolean status = false;
        // The checks short-circuit, so only the first failing field gets an error. The
        // confirmation field must pass the same length rule before the two values are compared.
        if (validateEmail(emailEditText) && validatePassword(passwordEditText)
                && validatePassword(confirmPasswordEditText)) {
            // The comparison is exact and case-sensitive.
            if (!passwordEditText.getText().toString()
                    .equals(confirmPasswordEditText.getText().toString())) {
                confirmPasswordEditText.setError("Password not match");
                refocusAfterDelay(confirmPasswordEditText);
            } else {
                if (privacyPolicyCheck.isChecked()) {
                    status = true;
                } else {
                    // The policy check comes last. A failure here shows a toast instead of a field
                    // error.
                    AppUtils.showToast(context, "Please Accept the Policy");
                }
            }
        }
        return status;
    }

    /**
     * Will set the Listener for the Views in the Activity
     */
    private void setListeners() {
        startProtectingText.setOnClickListener(new StartProtectingClickListener(this));
        loginText.setOnClickListener(new OpenLoginClickListener(this));
        privacyPolicyText.setOnClickListener(new PolicyClickListener(this));
    }

    /**
     * This will return the Email EditText reference
     */
    public static EditText getEmailEditText(RegistrationActivity register) {
        return register.emailEditText;
    }

    /**
     * THis will return the Password EditText reference
     */
    public static EditText getPasswordEditText(RegistrationActivity register) {
        return register.passwordEditText;
    }

    /**
     * Will return the Address of cureent Location
     */
    public static String getAddress(RegistrationActivity register) {
        return register.address;
    }

    /**
     * Will return the city of the current Location
     */
    public static String getCity(RegistrationActivity registration) {
        return registration.city;
    }

    /**
     * Will return the SubLocality of the current Location
     */
    public static String getSubLocality(RegistrationActivity registration) {
        return registration.subLocality;
    }

    /**
     * Will return true if all the values are entered correctly
     */
    public static boolean isInputValid(RegistrationActivity registration) {
        return registration.validateInput();
    }

    /**
     * Will return the registration Id generated from GCM server.
     */
    public static String getRegistrationId(RegistrationActivity register) {
        return register.registrationId;
    }

    /**
     * Will return the latitude of the current location
     */
    public static double getLatitude(RegistrationActivity register) {
        return register.latitude;
    }

    /**
     * Will return the logitude of the current location
     */
    public static double getLongitude(RegistrationActivity register) {
        return register.longitude;
    }

    /**
     * Will return the Manufacturer Name of the Device
     */
    public static String getManufacturer(RegistrationActivity register) {
        return register.manufacturer;
    }

    /**
     * Will return the DeviceId of the Application
     */
    public static String getDeviceId(RegistrationActivity register) {
        return register.deviceId;
    }

    /**
     * Will return the Sim Serial Number of the Device
     */
    public static String getSimSerialNumber(RegistrationActivity register) {
        return register.simSerialNumber;
    }

    /**
     * Will return the Model of the Device
     */
    public static String getModel(RegistrationActivity register) {
        return register.model;
    }


    /**
     * Will register for GCM services
     */

    private void registerGcm() {
        // The GCM library throws here if the device cannot use GCM or the manifest lacks the
        // required setup.
        GCMRegistrar.checkDevice(this);
        GCMRegistrar.checkManifest(this);
        registrationId = GCMRegistrar.getRegistrationId(this);
        // An empty string means the device is not registered yet. register() works in the
        // background, so registrationId stays empty for the rest of this call.
        if (registrationId.equals("")) {
            GCMRegistrar.register(this,
                    "YOUR_GCM_SENDER_ID");
            Log.d(TAG,
                    "register(this, CommonUtilities.SENDER_ID)");
        }
        Log.d(TAG, "RegisterId: " + registrationId);
    }

    /**
     * Will read the latitude and longitude values and the
     * address of the current location from the tracker
     */
    private void readLocation() {
        // If no location is available, latitude and longitude stay at 0.0 and the address fields
        // stay null.
        if (gpsTracker.canGetLocation()) {
            longitude = gpsTracker.getLongitude();
            latitude = gpsTracker.getLatitude();
            address = GeoUtils.getAddress(latitude, longitude, this);
            // These getters take no coordinates, so they rely on the getAddress call just above
            // having run first.
            city = GeoUtils.getLocality();
            subLocality = GeoUtils.getSubLocality();
            Log.d(TAG, "address: " + address);
            Log.d(TAG, "address: " + city);
            Log.d(TAG, "address: " + subLocality);
            Log.d(TAG, "address: " + longitude);
            Log.d(TAG, "address: " + latitude);
        }
    }

    /**
     * Will read the device and SIM details
     */
    private void readDeviceInfo() {
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;

        // This needs the phone-state permission. The phone number and SIM values can be null or
        // empty, for example when no SIM is present.
        TelephonyManager tlm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = tlm.getDeviceId();
        phoneNumber = tlm.getLine1Number();
        simSerialNumber = tlm.getSimSerialNumber();
        operatorName = tlm.getSimOperatorName();
        Log.d(TAG, "device  " + deviceId + "   " + phoneNumber + "   " + operatorName + "  " + simSerialNumber);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        context = this;
        // The static helper and store are set first, so the static getters return values once this
        // screen has been created.
        batteryHelper = new BatteryHelper(context);
        backupStore = BackupStoreProvider.getStore(context);
        ServiceManager.getInstance().init(context);
        gpsTracker = new GPSTracker(context);
        initViews();
        // Listeners are attached before the reads below. That is fine because no click can be
        // handled until onCreate returns on the UI thread.
        setListeners();
        readLocation();
        // A cached id is reused if one is available. Only null starts GCM registration; an empty
        // cached id does not.
        registrationId = ApiResponseHolder.getInstance().getRegistrationId();
        if (registrationId == null) registerGcm();
        readDeviceInfo();
    }

}
