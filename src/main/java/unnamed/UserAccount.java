/*
 * Keeps every account value as a named form field in one insertion-ordered map, so the whole
 * account can go to ServiceManager.post through getFields. Only user_id and email have getters;
 * the other fields are read through the map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A user of the app's server as the sign-up and log-in screens fill it: each value is one form
 * field of the request.
 */
public class UserAccount {

    /**
     * LinkedHashMap keeps the order in which each field was first set; setting a field again
     * replaces its value but keeps its place.
     */
    private final Map<String, String> fields = new LinkedHashMap<>();

    /** @return the account's form fields, in the order they were set */
    public Map<String, String> getFields() {
        // Returns the live map rather than a copy, so a caller's changes alter the account.
        return fields;
    }

    public String getUserId() {
        // Null until setUserId runs, for example before the server has answered a sign-up.
        return fields.get("user_id");
    }

    public void setUserId(String userId) {
        // A null id is stored as a field with a null value rather than removed.
        fields.put("user_id", userId);
    }

    public String getEmail() {
        return fields.get("email");
    }

    public void setEmail(String email) {
        fields.put("email", email);
    }

    public void setPassword(String password) {
        fields.put("password", password);
    }

    public void setAddress(String address) {
        fields.put("address", address);
    }

    public void setRegion(String region) {
        fields.put("region", region);
    }

    public void setLocality(String locality) {
        fields.put("locality", locality);
    }

    public void setSubLocality(String subLocality) {
        fields.put("sub_locality", subLocality);
    }

    public void setLatitude(String latitude) {
        fields.put("latitude", latitude);
    }

    public void setLongitude(String longitude) {
        fields.put("longitude", longitude);
    }

    public void setRegistrationId(String registrationId) {
        fields.put("registration_id", registrationId);
    }

    public void setUserType(String userType) {
        fields.put("user_type", userType);
    }

    /**
     * One call fills all four device fields, each under its own key.
     */
    public void setDevice(String deviceId, String manufacturer, String model, String simSerialNumber) {
        fields.put("device_id", deviceId);
        fields.put("manufacturer", manufacturer);
        fields.put("model", model);
        fields.put("sim_serial", simSerialNumber);
    }
}
