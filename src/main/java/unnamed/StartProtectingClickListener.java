/*
 * Click handler of the sign-up button. After the form check and a network check, it copies the
 * form, the location and the device details into a new UserAccount and hands it to a RegisterTask,
 * which finishes the flow off the UI thread. REGISTERED is the server message that RegisterTask
 * compares, ignoring case, to tell a successful sign-up.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.RegistrationActivity;

/**
 * Signs the user up: checks the form, registers the account on the app's server, and on success
 * saves the user, starts the background services and opens the home screen. Otherwise the
 * server's message, or the network problem, is shown.
 */
public class StartProtectingClickListener implements View.OnClickListener {

    static final String REGISTERED = "Successfully Registered";

    final RegistrationActivity activity;

    public StartProtectingClickListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An invalid form ends the click here and sends no request.
        if (!RegistrationActivity.isInputValid(activity)) {
            return;
        }
        // Checked before the account is built, so no task starts offline; the toast text is the
        // same one RegisterTask shows when no answer came.
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToast(activity, "Network Connection Problem !");
            return;
        }
        UserAccount account = new UserAccount();
        account.setEmail(RegistrationActivity.getEmailEditText(activity).getText().toString());
        account.setPassword(RegistrationActivity.getPasswordEditText(activity).getText().toString());
        account.setAddress(RegistrationActivity.getAddress(activity));
        account.setLocality(RegistrationActivity.getCity(activity));
        account.setSubLocality(RegistrationActivity.getSubLocality(activity));
        // Appending "" turns each coordinate into its default text form before it is stored as a
        // form field.
        account.setLatitude(RegistrationActivity.getLatitude(activity) + "");
        account.setLongitude(RegistrationActivity.getLongitude(activity) + "");
        account.setRegistrationId(RegistrationActivity.getRegistrationId(activity));
        // The device id, manufacturer, model and SIM serial are all set by one call.
        account.setDevice(RegistrationActivity.getDeviceId(activity), RegistrationActivity.getManufacturer(activity),
                RegistrationActivity.getModel(activity), RegistrationActivity.getSimSerialNumber(activity));
        account.setUserType("2");
        // The account is also stored on the activity before the task starts, so the screen holds
        // the same object the task sends.
        RegistrationActivity.setUserAccount(activity, account);
        // Every click that passes both checks starts a new task; execute runs it with no
        // parameters.
        new RegisterTask(activity, account).execute();
    }
}
