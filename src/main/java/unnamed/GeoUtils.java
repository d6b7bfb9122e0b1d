/*
 * Reverse-geocodes coordinates with Android's Geocoder, asking for one result, and keeps it in a
 * static field that the part getters read. Their values therefore always belong to the most recent
 * getAddress call.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

/**
 * Turns a location into a street address through the Geocoder, and keeps that last address for
 * its parts.
 */
public class GeoUtils {

    private static Address lastAddress;

    /**
     * @return the address lines joined by ", ", null when the Geocoder finds none
     */
    public static String getAddress(double latitude, double longitude, Context context) {
        // Cleared first, so a failed lookup makes the getters return null instead of an older
        // address.
        lastAddress = null;
        try {
            List<Address> found = new Geocoder(context).getFromLocation(latitude, longitude, 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            lastAddress = found.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
        StringBuilder lines = new StringBuilder();
        // getMaxAddressLineIndex is -1 when there are no lines, which gives an empty string. The
        // lines "1 Main St" and "Springfield" give "1 Main St, Springfield".
        for (int i = 0; i <= lastAddress.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                lines.append(", ");
            }
            lines.append(lastAddress.getAddressLine(i));
        }
        return lines.toString();
    }

    /** @return the last address's locality (its town or city), null without one */
    public static String getLocality() {
        return lastAddress != null ? lastAddress.getLocality() : null;
    }

    public static String getSubLocality() {
        return lastAddress != null ? lastAddress.getSubLocality() : null;
    }

    /** @return the last address's region (state or province), null without one */
    public static String getRegion() {
        return lastAddress != null ? lastAddress.getAdminArea() : null;
    }
}
