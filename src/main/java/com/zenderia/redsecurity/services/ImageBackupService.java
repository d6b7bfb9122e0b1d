package com.zenderia.redsecurity.services;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResponseHolder;
import unnamed.ServiceManager;

/**
 * Uploads images for a user: each image at the paths of the extra "image" is posted, as Base64
 * text, with the extra "userId" to the address of the extra "url", while a notification with the
 * icon of the extra "noti" tells of it. ApiResponseHolder.isBackupRunning holds while it runs.
 */
public class ImageBackupService extends IntentService {

    private static final String TAG = ImageBackupService.class.getSimpleName();

    public ImageBackupService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ApiResponseHolder.getInstance().setBackupRunning(true);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(1, new NotificationCompat.Builder(this, TAG).setSmallIcon(intent.getIntExtra("noti", 0))
                .setContentTitle("Image Backup process running....").build());
        for (String path : (List<String>) intent.getSerializableExtra("image")) {
            Map<String, String> fields = new HashMap<>();
            fields.put("user_id", intent.getStringExtra("userId"));
            fields.put("name", new File(path).getName());
            byte[] image = new byte[(int) new File(path).length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
                in.readFully(image);
                fields.put("image", Base64.encodeToString(image, Base64.NO_WRAP));
            } catch (IOException e) {
                continue;
            }
            ServiceManager.getInstance().postTo(intent.getStringExtra("url"), fields);
        }
        manager.cancel(1);
        ApiResponseHolder.getInstance().setBackupRunning(false);
    }
}
