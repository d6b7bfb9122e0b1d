/*
 * Shows the phone's current location on a map and as an address. onCreateView inflates the layout
 * into a static root view, first detaching any earlier one from its old parent. onResume rebinds
 * the text view, creates a new GPSTracker and builds the map. onPause clears the map reference and
 * pops the back stack. setUpMap moves the camera and adds a marker only when the map is found and
 * the tracker has a location.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenderia.redsecurity.R;
import com.zenderia.redsecurity.networkmanager.GPSTracker;

public class FindPhoneFragment extends BaseFragment {

    /**
     * Static, so one root view is shared by every instance of this fragment; onCreateView detaches
     * the old one before inflating a new one.
     */
    private static View rootView;
    private TextView phoneLocationText;
    private GoogleMap googleMap;
    private GPSTracker gpsTracker;

    private void bindViews() {
        phoneLocationText = (TextView) rootView.findViewById(R.id.phone_location_tv);
    }

    private void setUpMap(Activity context) {
        // The map is looked up once per resume, because onPause sets googleMap back to null.
        if (googleMap == null) {
            // Finds the MapFragment with id maps in the activity's fragment manager; getMap can
            // return null, which the toast below handles.
            googleMap = ((MapFragment) context.getFragmentManager()
                    .findFragmentById(R.id.maps)).getMap();
            // Camera, marker and address are set only when there is a map and the tracker can give
            // a location. The camera zooms to level 14.
            if (googleMap != null && gpsTracker.canGetLocation()) {
                Log.d("Android:", "yes: ");
                double latitude = gpsTracker.getLatitude();
                double longitude = gpsTracker.getLongitude();

                Log.d("Android:", "yes: " + longitude + "  " + latitude);
                LatLng latLng = new LatLng(latitude, longitude);
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(14));
                MarkerOptions markerOptions = new MarkerOptions().position(latLng);
                googleMap.addMarker(markerOptions);
                // When GeoUtils returns null, the location text keeps its earlier content.
                String address = GeoUtils.getAddress(latitude, longitude, context);
                if (address != null) {
                    phoneLocationText.setText(address);
                }
            }

            if (googleMap == null) {
                AppUtils.showToast(getActivity(), "Sorry! unable to create maps");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The old root is taken out of its parent so the shared static view is not left attached
        // to the earlier container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_find_phone, container, false);
            bindViews();
            ActivityUtil.setupScreen(getActivity());
        } catch (InflateException e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onPause() {
        // Clearing the map makes the next onResume look it up again and place a fresh marker.
        googleMap = null;
        getActivity().getFragmentManager().popBackStack();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindViews();
        // A new tracker on each resume gives setUpMap a current location.
        gpsTracker = new GPSTracker(getActivity());
        setUpMap(getActivity());
    }
}
