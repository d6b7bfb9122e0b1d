/*
 * Shows a photo taken by CameraView and the device's location on a map. onCreateView inflates or
 * re-detaches the shared root view, binds views and starts CameraView for a result.
 * onActivityResult decodes the returned bytes, scales them to 300 by 300, turns the image a
 * quarter turn and shows it. onResume makes a GPSTracker and, when no map is held, centres the map
 * on the tracker's position with a marker and the address. onPause drops the map so the next
 * resume sets it up again.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenderia.redsecurity.CameraView;
import com.zenderia.redsecurity.R;
import com.zenderia.redsecurity.networkmanager.GPSTracker;

public class PhotoSnapFragment extends BaseFragment {
    /**
     * Static, so the view is shared across instances and can still hang on a parent from an
     * earlier one. onCreateView detaches it for that reason.
     */
    private static View rootView;
    private TextView locationText;
    private GPSTracker gpsTracker;
    private GoogleMap map;

    private ImageView thiefSnapView;

    /**
     * bind the view
     * with memory
     */
    private void bindViews() {
        // first bind location text view
        locationText = (TextView) rootView.findViewById(R.id.phone_location_tv);
        thiefSnapView = (ImageView) rootView.findViewById(R.id.theif_snap);
    }

    /**
     * Instantiate google map here
     * to show related location
     */
    private void showLocationOnMap(Activity activity) {
        if (map == null) {
            MapFragment mapFragment = (MapFragment) activity.getFragmentManager()
                    .findFragmentById(R.id.map);
            // map stays null if getMap returns null, and then the toast below is shown.
            map = mapFragment.getMap();

            // check if gps location has been
            // enabled into this device or not
            if (map != null && gpsTracker.canGetLocation() == true) {
                Log.d("Android:", "yes: ");
                double lat = gpsTracker.getLatitude();
                double longi = gpsTracker.getLongitude();
                Log.d("Android:", "yes: " + longi + "  " + lat);
                LatLng latLng = new LatLng(lat, longi);
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                // The instant move sets the centre first, then the zoom animates to level 14.
                map.animateCamera(CameraUpdateFactory.zoomTo(14));
                MarkerOptions options = new MarkerOptions().position(latLng);
                map.addMarker(options);

                String address = GeoUtils.getAddress(lat, longi, activity);
                // A null address leaves the location text unchanged.
                if (address != null) {
                    locationText.setText(address);
                }
            }
            // Checked after the location branch, so this toast covers only a missing map, not a
            // missing location.
            if (map == null) {
                // no google map available
                AppUtils.showToast(getActivity(), "Sorry! unable to create maps");
            }
        }
    }

    /**
     * onActivityResult matches results against this request code.
     */
    private static final int CAMERA_REQUEST = 1;

    private void openCamera() {
                 Intent cameraIntent = new Intent(getActivity(), CameraView.class);
        // Runs on every onCreateView, so each new view opens the camera again.
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_REQUEST) {
            // Only result code 11 is handled. RESULT_OK and every other code are ignored.
            if (resultCode == 11) {
                if (data != null) {
                    // The picture arrives as encoded bytes under the "image" extra.
                    byte[] bytearray = data.getExtras().getByteArray("image");
                    BitmapFactory.Options options = new BitmapFactory.Options();



                    Bitmap bitmap=BitmapFactory.decodeByteArray(bytearray, 0, bytearray.length,options);
                    int w=300;
                    int h=300;
                    // Scaled straight to 300 by 300 without filtering, so the aspect ratio is not
                    // kept.
                    bitmap=Bitmap.createScaledBitmap(bitmap, w, h, false);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int newWidth =300;
                    int newHeight =300;


// calculate the scale
                    float scaleWidth = ((float) newWidth) / width;
                    // width and height are both 300 after the scaling above, so each scale is 300
                    // / 300 = 1.0. The matrix therefore only rotates by -90 degrees, a
                    // counterclockwise quarter turn.
                    float scaleHeight = ((float) newHeight) / height;

// createa matrix for the manipulation
                    Matrix matrix = new Matrix();
// resize the bit map
                    matrix.postScale(scaleWidth, scaleHeight);

// rotate the Bitmap
                    matrix.postRotate(-90);

// recreate the new Bitmap
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                            width, height, matrix, true);



                   // A square 300 by 300 bitmap stays 300 by 300 after the quarter turn.
                   thiefSnapView.setImageBitmap(rotatedBitmap);
                }
            }

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Detaching the reused static view from its old parent lets it be attached to a new one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_photo_snap_fragment, container, false);
            bindViews();
            openCamera();
            ActivityUtil.setupScreen(getActivity());
        } catch (InflateException e) {
            // If inflation fails, rootView keeps its earlier value, which may be null, and that
            // value is returned.
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onPause() {
        // Clearing the map makes showLocationOnMap build it again on the next resume.
        map = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // bind views
        bindViews();
        // init gps tracker
        gpsTracker = new GPSTracker(getActivity());
        showLocationOnMap(getActivity());
    }
}
