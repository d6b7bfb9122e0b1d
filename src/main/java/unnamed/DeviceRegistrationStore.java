/*
 * Clears the shared ApiResponseHolder's registration id when told of an unregistration.
 */
package unnamed;

import android.content.Context;

/**
 * The app's record of its push registration.
 */
public class DeviceRegistrationStore {

    /** Forgets the registration once the push service has dropped it. */
    public static void unregister(Context context, String registrationId) {
        ApiResponseHolder holder = ApiResponseHolder.getInstance();
        // Clears only on a match, so a null or stale id leaves a newer stored registration in
        // place.
        if (registrationId != null && registrationId.equals(holder.getRegistrationId())) {
            holder.setRegistrationId(null);
        }
    }
}
