package com.zenderia.redsecurity;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;

import unnamed.CameraPictureCallback;

/**
 * Takes one picture with the phone's camera, without showing a preview, and answers result 11
 * with the picture's bytes in the "image" extra (see CameraPictureCallback).
 */
public class CameraView extends Activity {

    public static Camera camera;
    public boolean previewing;

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        if (camera == null) {
            finish();
            return;
        }
        try {
            camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (IOException e) {
            camera.release();
            finish();
            return;
        }
        camera.startPreview();
        previewing = true;
        camera.takePicture(null, null, new CameraPictureCallback(this));
    }

    @Override
    protected void onPause() {
        // a picture still to come: give the camera back
        if (previewing) {
            camera.stopPreview();
            camera.release();
            previewing = false;
        }
        super.onPause();
    }
}
