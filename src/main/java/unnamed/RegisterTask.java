/*
 * Sends one UserAccount to the server on a background thread, then acts on the answer on the UI
 * thread. doInBackground returns only whether the request was answered. onPostExecute reads the
 * server's message and the new user id from the shared ApiResponseHolder, so those must be in
 * place once register returns true. Only a message equal to
 * StartProtectingClickListener.REGISTERED, ignoring case, counts as success.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.zenderia.redsecurity.HomeActivity;
import com.zenderia.redsecurity.RegistrationActivity;
import com.zenderia.redsecurity.services.LocationUpdateService;
import com.zenderia.redsecurity.services.NewApplicationService;

/**
 * Registers the account on the app's server off the UI thread. On success it saves the user,
 * starts the background services and opens the home screen; otherwise it shows the server's
 * message, or the network problem.
 */
public class RegisterTask extends AsyncTask<Void, Void, Boolean> {

    final RegistrationActivity activity;
    final UserAccount account;

    public RegisterTask(RegistrationActivity activity, UserAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return RegistrationActivity.getBackupStore().register(account);
    }

    @Override
    protected void onPostExecute(Boolean answered) {
        // The message is read before the branch, so it is fetched even when the request got no
        // answer and then goes unused.
        String message = ApiResponseHolder.getInstance().getServerMessage();
        if (!answered) {
            AppUtils.showToast(activity, "Network Connection Problem !");
        } else if (StartProtectingClickListener.REGISTERED.equalsIgnoreCase(message)) {
            // The id the server assigned is copied into the account before saveUser, so the saved
            // user carries it.
            account.setUserId(ApiResponseHolder.getInstance().getUserId());
            RegistrationActivity.getBatteryHelper().saveUser(account);
            activity.startService(new Intent(activity, NewApplicationService.class));
            activity.startService(new Intent(activity, LocationUpdateService.class));
            activity.startActivity(new Intent(activity, HomeActivity.class));
            // Finishing the registration screen keeps it off the back stack, so Back from the home
            // screen does not return to sign-up.
            activity.finish();
        } else {
            // Any other answer, such as a duplicate email message, is shown to the user as it
            // came.
            AppUtils.showToast(activity, message);
        }
    }
}
