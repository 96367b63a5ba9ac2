// Stand-in for Firebase Performance: a trace that measures its own run time and keeps its attributes; no network.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Trace {

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startMillis = -1;
    private long stopMillis = -1;

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public void start() {
        if (startMillis < 0) {
            startMillis = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        if (startMillis < 0 || stopMillis >= 0) {
            return;
        }
        stopMillis = SystemClock.elapsedRealtime();
        Log.d("FirebasePerformance", "trace " + name + " " + (stopMillis - startMillis) + " ms " + attributes);
    }

    /**
     * Attributes are stored unchecked here; Firebase Performance allows at most five per trace,
     * with limits on key and value length.
     */
    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }
}
