/*
 * Sends analytics events through the Amplitude client. init configures the shared instance with
 * the key and foreground tracking. Each sendEvent then rebuilds user properties (A/B version name,
 * whether the user is logged in, whether Google services are available), sets them on the client
 * and logs the event with its arguments converted to a JSONObject.
 */
package com.talroza.app.analytics;

import android.app.Application;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.talroza.app.mvp.models.prod.ABTestModelProd;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.services.ServicesUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AmplitudeEvent {
    private static final String PROPERTY_NAME_A_B_VERSION = "a_b_version";
    private static final String PROPERTY_NAME_AUTHORIZED = "authorized";
    private static final String PROPERTY_GOOGLE_SERVICES_AVAILABILITY = "google_services_availability";

    private static final String PROPERTY_VALUE_YES = "yes";
    private static final String PROPERTY_VALUE_NO = "no";

    private static final String AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY";

    /**
     * Sets up the shared instance that sendEvent later reaches through Amplitude.getInstance().
     */
    public static void init(Application application) {
        Amplitude.getInstance().initialize(application, AMPLITUDE_API_KEY)
                .enableForegroundTracking(application);
    }

    /**
     * @param eventName название события
     */
    public static void sendEvent(String eventName) {

        // A null map makes convertMapToJsonObject return null, so the event is logged without
        // properties.
        sendEvent(eventName, null);
    }

    /**
     * @param eventName      название события
     * @param eventArguments параметры события
     */
    public static void sendEvent(String eventName, Map<String, Object> eventArguments) {

        AmplitudeClient client = Amplitude.getInstance();

        // Properties are recomputed for every event, so a login or logout shows up in the next
        // event without extra calls.
        client.setUserProperties(createUserProperties());
        client.logEvent(eventName, convertMapToJsonObject(eventArguments));
    }

    private static JSONObject createUserProperties() {

        JSONObject properties = new JSONObject();

        attachVersionNameToUserProperties(properties);
        attachAuthorizationStatusToUserProperties(properties);
        attachGoogleServicesAvailabilityToUserProperties(properties);

        return properties;
    }

    private static void attachVersionNameToUserProperties(JSONObject userProperties) {

        putValueToJsonObject(userProperties, PROPERTY_NAME_A_B_VERSION, ABTestModelProd.getInstance().getVersionName());
    }

    private static void attachAuthorizationStatusToUserProperties(JSONObject userProperties) {

        UserModelProd userModel = new UserModelProd();
        // Stored as "yes" or "no" strings instead of booleans, like the Google services flag.
        putValueToJsonObject(userProperties, PROPERTY_NAME_AUTHORIZED, userModel.isLoggedIn() ? PROPERTY_VALUE_YES : PROPERTY_VALUE_NO);
    }

    private static void attachGoogleServicesAvailabilityToUserProperties(JSONObject userProperties) {

        boolean googleServicesAvailable = ServicesUtils.areGoogleServicesAvailable();

        putValueToJsonObject(userProperties, PROPERTY_GOOGLE_SERVICES_AVAILABILITY, googleServicesAvailable ? PROPERTY_VALUE_YES : PROPERTY_VALUE_NO);
    }

    private static void putValueToJsonObject(JSONObject jsonObject, String key, Object value) {

        // A null target is skipped silently.
        if (jsonObject == null) return;

        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static JSONObject convertMapToJsonObject(Map<String, Object> map) {

        if (map == null) return null;

        JSONObject jsonObject = new JSONObject();

        // Each entry is copied as is; a map with no entries yields an empty JSONObject rather than
        // null.
        for (Map.Entry<String, Object> e : map.entrySet()) {
            putValueToJsonObject(jsonObject, e.getKey(), e.getValue());
        }

        return jsonObject;
    }
}
