/*
 * Picture callback that, once image bytes arrive, stops and releases the shared camera. It then
 * returns the bytes to the caller under the "image" extra with result code 11.
 */
package unnamed;

import android.content.Intent;
import android.hardware.Camera;

import com.zenderia.redsecurity.CameraView;

public class CameraPictureCallback implements Camera.PictureCallback {

	final CameraView view;

	public CameraPictureCallback(CameraView cameraView) {
		view = cameraView;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// With null data nothing happens and the camera view stays open.
		if (data != null) {
			CameraView.camera.stopPreview();
			view.previewing = false;
			CameraView.camera.release();
			
			Intent intent = new Intent();
			intent.putExtra("image", data);
			view.setResult(11, intent);
			view.finish();
		}
	}

}
