/*
 * Handles the login button. It validates the form and checks for a network, then builds a fresh
 * UserAccount on the activity from the form fields and the activity's location and registration
 * values. Finally it starts LoginTask, which reads that account.
 */
package unnamed;

import android.view.View;

import com.zenderia.redsecurity.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If validation fails, the click ends here with nothing sent and no toast from this
        // method.
        if (LoginActivity.runValidation(activity)) {
                boolean isConnectedToNetwork = AppUtils.isNetworkAvailable(LoginActivity.getContext(activity));
                if (isConnectedToNetwork == true) {
                    // A new account on each click, so no field from an earlier attempt remains. It
                    // is set before the getters below, which all read it back.
                    LoginActivity.setUserInfo(activity, new UserAccount());

                    String emailId = LoginActivity.getEmailEditText(activity).getText().toString();
                    String passwordvalue = LoginActivity.getPasswordEditText(activity).getText().toString();

                    // The account gets the joined form "address, region, locality"; the activity
                    // keeps its own address, so a second try joins the same parts again.
                    LoginActivity.getUserInfo(activity).setAddress(LoginActivity.getAddress(activity)
                            + ", " + LoginActivity.getRegion(activity) + ", "
                            + LoginActivity.getLocality(activity));
                    LoginActivity.getUserInfo(activity).setRegion(LoginActivity.getRegion(activity));
                    LoginActivity.getUserInfo(activity).setLocality(LoginActivity.getLocality(activity));
                    LoginActivity.getUserInfo(activity).setEmail(emailId);
                    LoginActivity.getUserInfo(activity).setRegistrationId(LoginActivity.getRegistrationId(activity));
                    // Joining with an empty string turns each number into its decimal text, for
                    // example 77.5 into "77.5".
                    LoginActivity.getUserInfo(activity).setLongitude(LoginActivity.getLongitude(activity) + "");
                    LoginActivity.getUserInfo(activity).setLatitude(LoginActivity.getLatitude(activity) + "");
                    LoginActivity.getUserInfo(activity).setPassword(passwordvalue);
                    // Every login sends the same fixed user type.
                    LoginActivity.getUserInfo(activity).setUserType("2");
                    //Start login process
                    new LoginTask(activity).execute();


                } else {
                    // Without a network, only this toast is shown and no task starts.
                    AppUtils.showToast(LoginActivity.getContext(activity), "Network Connection Problem !");

            }
        }
    }
}
