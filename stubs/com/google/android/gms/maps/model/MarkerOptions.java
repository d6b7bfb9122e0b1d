package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' marker description (see com.google.android.gms.maps.MapFragment).
 */
public class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
