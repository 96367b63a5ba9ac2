// Stand-in for MyTracker: keeps the events, logins and deeplinks it is given, in order; no network.
package com.my.tracker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MyTracker {

    private static final String TAG = "MyTracker";

    private static final List<String> tracked = new ArrayList<>();
    private static String trackerId;
    private static Application application;
    private static boolean debugMode;
    private static String instanceId;

    private MyTracker() {
    }

    public static synchronized void initTracker(String trackerId, Application application) {
        MyTracker.trackerId = trackerId;
        MyTracker.application = application;
    }

    public static synchronized void setDebugMode(boolean debugMode) {
        MyTracker.debugMode = debugMode;
    }

    /** The id of this install, made once per process. */
    public static synchronized String getInstanceId(Context context) {
        if (instanceId == null) {
            instanceId = UUID.randomUUID().toString();
        }
        return instanceId;
    }

    public static void trackEvent(String name) {
        track("event " + name + " {}");
    }

    public static void trackEvent(String name, Map<String, String> eventParams) {
        track("event " + name + " " + new HashMap<>(eventParams));
    }

    public static void trackLoginEvent(String userId, String vkId) {
        track("login " + userId + " vk " + vkId);
    }

    /** Answers the deeplink the intent carries (its data), or null when it has none. */
    public static String handleDeeplink(Intent intent) {
        String deeplink = intent == null ? null : intent.getDataString();
        if (deeplink != null) {
            track("deeplink " + deeplink);
        }
        return deeplink;
    }

    /** Nothing is buffered for sending: each event is kept as it comes. */
    public static void flush() {
    }

    /** Stand-in only, for tests: what was tracked so far, oldest first, each as one line of text. */
    public static synchronized List<String> getTrackedEvents() {
        return new ArrayList<>(tracked);
    }

    private static synchronized void track(String line) {
        tracked.add(line);
        if (debugMode) {
            Log.d(TAG, line);
        }
    }
}
