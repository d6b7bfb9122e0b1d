/*
 * Uploads the backup fragment's call records for its user through saveSecondaryContact in the
 * background and reports the result in a toast. onPreExecute detaches the backup text's click
 * listener, and the result step sets fragment.backupClickListener back whatever the outcome.
 */
package unnamed;

import android.os.AsyncTask;

class SaveSecondaryContactTask extends AsyncTask {
    boolean saveSucceeded;
    final BackupFragment fragment;

    SaveSecondaryContactTask(BackupFragment fragment) {
        this.fragment = fragment;
    }

    protected Void saveInBackground(Void... params) {
        // saveSucceeded is set on the worker thread and read in showSaveResult, which AsyncTask
        // runs on the main thread after this returns.
        this.saveSucceeded = BackupFragment.ContactBackupApi.saveSecondaryContact(this.fragment.callRecords, this.fragment.userId);
        return null;
    }

    protected void showSaveResult(Void result) {
        super.onPostExecute(result);
        if (this.saveSucceeded) {
            // On success the toast follows the server message in ApiResponseHolder; a message
            // matching neither text shows no toast.
            if (ApiResponseHolder.getInstance().getServerMessage().equalsIgnoreCase("Successfully Save Contact Number")) {
                AppUtils.showToast(this.fragment.getActivity(), "Successfully Save Contact Number");
            } else if (ApiResponseHolder.getInstance().getServerMessage().equalsIgnoreCase("No Contact Number exists")) {
                AppUtils.showToast(this.fragment.getActivity(), "Backup Unsuccessfull");
            }
        } else {
            AppUtils.showToast(this.fragment.getActivity(), "Internal Server Error!");
        }
        // Restored on every path, so the backup text is clickable again after success or failure.
        this.fragment.backupText.setOnClickListener(this.fragment.backupClickListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return saveInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showSaveResult((Void) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.backupText.setOnClickListener(null);
    }
}
