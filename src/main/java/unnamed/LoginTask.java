/*
 * Runs the login request off the main thread behind a blocking progress dialog. onPreExecute shows
 * a dialog the user cannot cancel. doInBackground passes the activity's account to the data helper
 * and keeps the result. onPostExecute closes the dialog and, on success, reads the server message
 * from the ApiResponseHolder singleton.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.zenderia.redsecurity.HomeActivity;
import com.zenderia.redsecurity.LoginActivity;
import com.zenderia.redsecurity.services.LocationUpdateService;
import com.zenderia.redsecurity.services.NewApplicationService;

public class LoginTask extends AsyncTask<Void, Void, Void> {
    final LoginActivity activity;
    /**
     * login process status
     */
    boolean loginSucceeded = false;
    ProgressDialog progressDialog;

    /**
     * create instance of LoginTask
     *
     * @param activity host activity
     */
    LoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs on the worker thread. onPostExecute reads the flag only after this returns.
        loginSucceeded = LoginActivity.getDataHelper().login(LoginActivity.getUserInfo(activity));
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The dialog was created in onPreExecute, so it is non-null here.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (loginSucceeded == true) {
            // Compared ignoring case. Any other message, or a false result, ends with no toast and
            // the login screen left open.
            if (ApiResponseHolder.getInstance().getServerMessage().equalsIgnoreCase("Successfully Login")) {
                // The server's user id is copied onto the account before saving, so the stored
                // session holds it.
                LoginActivity.getUserInfo(activity).setUserId(ApiResponseHolder.getInstance().getUserId());
                LoginActivity.getSession().saveUser(LoginActivity.getUserInfo(activity));
                activity.startService(new Intent(LoginActivity.getContext(activity), NewApplicationService.class));
                activity.startService(new Intent(LoginActivity.getContext(activity), LocationUpdateService.class));
                activity.startActivity(new Intent(LoginActivity.getContext(activity), HomeActivity.class));
                // Finishing keeps the back button from returning to the login screen.
                activity.finish();
            } else if (ApiResponseHolder.getInstance().getServerMessage().equalsIgnoreCase("Wrong Email or Password")) {
                AppUtils.showToast(LoginActivity.getContext(activity), "Wrong Email or Password");
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
