// Stand-in for Amplitude's client: keeps the user properties and the events it is given, each event with the user properties and session of its time; no network.
package com.amplitude.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each time no activity was resumed before, a resume gives a new session id. Amplitude instead
 * keeps the same session if the app returns within its session timeout.
 */
public class AmplitudeClient {

    private static final String TAG = "Amplitude";

    private final JSONObject userProperties = new JSONObject();
    private final List<JSONObject> events = new ArrayList<>();
    private Context context;
    private String apiKey;
    private long sessionId = -1;

    AmplitudeClient() {
    }

    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        this.context = context.getApplicationContext();
        this.apiKey = apiKey;
        return this;
    }

    /** A session starts each time the app comes to the foreground. */
    public AmplitudeClient enableForegroundTracking(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int resumed;

            @Override
            public void onActivityResumed(Activity activity) {
                if (resumed++ == 0) {
                    startSession();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumed--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return this;
    }

    /** Merges the given properties into the user's. */
    public synchronized void setUserProperties(JSONObject properties) {
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // The properties are only merged here, with no identify event logged, unlike
                // Amplitude, which sends them as a $set identify event.
                userProperties.put(key, properties.opt(key));
            } catch (JSONException e) {
                Log.w(TAG, "user property " + key + " not kept", e);
            }
        }
    }

    public synchronized void logEvent(String eventType, JSONObject eventProperties) {
        JSONObject event = new JSONObject();
        try {
            event.put("event_type", eventType);
            event.put("event_properties", eventProperties == null ? new JSONObject() : new JSONObject(eventProperties.toString()));
            event.put("user_properties", new JSONObject(userProperties.toString()));
            event.put("session_id", sessionId);
            event.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            Log.w(TAG, "event " + eventType + " not kept", e);
            return;
        }
        events.add(event);
        Log.d(TAG, event.toString());
    }

    private synchronized void startSession() {
        sessionId = System.currentTimeMillis();
    }
}
