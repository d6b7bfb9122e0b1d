package com.zenderia.redsecurity.networkmanager;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import unnamed.LocationSettingsClickListener;

/**
 * The phone's last known location, from the GPS or the network provider, whichever is newer.
 */
public class GPSTracker {

    private final Context context;
    private Location location;

    public GPSTracker(Context context) {
        this.context = context;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location last = manager.isProviderEnabled(provider) ? manager.getLastKnownLocation(provider) : null;
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            } catch (SecurityException e) {
                // no location permission: no location
            }
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /**
     * Asks the user to switch location on; Settings opens the phone's location settings.
     */
    public void promptEnableLocation() {
        new AlertDialog.Builder(context)
                .setTitle("Location is off")
                .setMessage("Switch location on to use this feature.")
                .setPositiveButton("Settings", new LocationSettingsClickListener(context))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
