/*
 * Sends Firebase Analytics events through one lazily created static FirebaseAnalytics, either with
 * a caller-built Bundle or as fixed open-screen and item-click events carrying a single string
 * parameter.
 */
package com.talroza.app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talroza.app.core.App;

public class FirebaseEvents {
    private static final String EVENT_NAME_OPEN_SCREEN = "open_screen";
    private static final String EVENT_PARAM_SCREEN_NAME = "screen_name";

    private static final String EVENT_NAME_ITEM_CLICK = "item_click";
    private static final String EVENT_PARAM_CLICK_EVENT_NAME = "click_event_name";

    private static FirebaseAnalytics firebaseAnalytics;

    public static void init(Context context) {

        // Later calls keep the first instance, whatever context they pass.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
    }

    public static void sendEvent(String eventName, Bundle params) {

        getFirebaseAnalytics().logEvent(eventName, params);
    }

    public static void sendOpenScreenEvent(String screenName) {

        Bundle params = new Bundle();
        params.putString(EVENT_PARAM_SCREEN_NAME, screenName);

        getFirebaseAnalytics().logEvent(EVENT_NAME_OPEN_SCREEN, params);
    }

    public static void sendItemClickEvent(String clickEventName) {

        Bundle params = new Bundle();
        // Click names are sent as a parameter value under one shared event name, not as separate
        // events.
        params.putString(EVENT_PARAM_CLICK_EVENT_NAME, clickEventName);

        getFirebaseAnalytics().logEvent(EVENT_NAME_ITEM_CLICK, params);
    }

    /**
     * Every sender goes through here, so events work even if init was never called; the
     * application context from App is used then.
     */
    private static FirebaseAnalytics getFirebaseAnalytics() {

        if (firebaseAnalytics == null) {

            init(App.getContext());
        }

        return firebaseAnalytics;
    }
}
