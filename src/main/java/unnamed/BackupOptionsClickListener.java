/*
 * Starts the backup chosen by the backup fragment's radio buttons. For contacts, messages and call
 * log, it detaches the backup text's click listener and posts a runnable that calls the fragment's
 * matching backup method on the current thread's Handler queue. For images, it starts
 * ImageBackupService with the image paths, user id and upload URL. Each unmet condition ends in a
 * toast instead.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.zenderia.redsecurity.R;
import com.zenderia.redsecurity.services.ImageBackupService;

class BackupOptionsClickListener implements View.OnClickListener {
    final BackupFragment fragment;

    BackupOptionsClickListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The outer test only checks that some radio is selected; the chain below takes the first
        // checked one in the order contact, message, call log, image.
        if (fragment.contactRadio.isChecked() || fragment.messageRadio.isChecked() || fragment.callHistoryRadio.isChecked() || fragment.imageRadio.isChecked()) {
            if (fragment.contactRadio.isChecked()) {
                // Detaching the listener stops repeat clicks from queuing a second backup while
                // this one is pending.
                fragment.backupText.setOnClickListener(null);
                new Handler().post(new ContactBackupRunnable(this));

            } else if (fragment.messageRadio.isChecked()) {
                fragment.backupText.setOnClickListener(null);
                new Handler().post(new MessageBackupRunnable(this));

            } else if (fragment.callHistoryRadio.isChecked()) {
                fragment.backupText.setOnClickListener(null);
                new Handler().post(new CallLogBackupRunnable(this));

            } else if (fragment.imageRadio.isChecked()) {
                // Image backup needs a non-empty path list, then a network connection, then no
                // image backup already running; the first check that fails picks the toast.
                if (fragment.imagePaths != null && fragment.imagePaths.size() != 0) {
                    if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
                        if (!ApiResponseHolder.getInstance().isBackupRunning()) {
                            Intent imageBackupIntent = new Intent(fragment.getActivity(), ImageBackupService.class);
                            imageBackupIntent.putExtra("image", fragment.imagePaths);
                            imageBackupIntent.putExtra("userId", fragment.userId);
                            // The upload URL is ServiceManager's server URL with "ImageBackup.php"
                            // appended.
                            imageBackupIntent.putExtra("url", ServiceManager.getInstance().getServerUrl() + "ImageBackup.php");
                            // "noti" carries a drawable resource id, passed to the service as an
                            // int.
                            imageBackupIntent.putExtra("noti", R.drawable.ic_download);
                            fragment.getActivity().startService(imageBackupIntent);
                            return;
                        }
                        AppUtils.showToast(fragment.getActivity(), "Image Backup process running....");
                        return;
                    }
                    AppUtils.showToast(fragment.getActivity(), "No Internet Connection");
                    return;
                }
                AppUtils.showToast(fragment.getActivity(), "No image for backup");
            }
        } else {
            AppUtils.showToast(fragment.getActivity(), "Please select atleast One option..");
        }
    }
}
