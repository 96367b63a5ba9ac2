/*
 * A process-wide holder of running Firebase Performance traces, keyed by each TraceName's full
 * name. A trace must be started before attributes can be set on it or it can be stopped, and calls
 * for a name with no running trace do nothing. Stopping removes the entry, so the same name can be
 * started again later.
 */
package com.talroza.app_v2.analytics.performance;

import com.google.firebase.perf.metrics.Trace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PerformanceTracker {

    private static volatile PerformanceTracker instance;
    /**
     * The map is concurrent so traces can be started and stopped from different threads, and it
     * holds one trace per full name.
     */
    private final Map<String, Trace> traces = new ConcurrentHashMap<>();

    private PerformanceTracker() { }

    public static PerformanceTracker getInstance() {
        // With double-checked locking on the volatile field, the fast path skips the lock once the
        // instance exists.
        if(instance != null) return instance;

        synchronized (PerformanceTracker.class) {
            if(instance == null) {
                instance = new PerformanceTracker();
            }
        }

        return instance;
    }

    public void startTrace(TraceName traceName) {
        startTrace(traceName.getTraceFullName());
    }

    public void stopTrace(TraceName traceName) {
        stopTrace(traceName.getTraceFullName());
    }

    public void stopTraceWithError(TraceName traceName) {
        // The attribute is set before the stop, since stopping removes the trace and a later call
        // would find nothing.
        setTraceAttribute(traceName, AttributeName.SUCCESSFUL_LOADING, false);
        stopTrace(traceName);
    }

    public void stopTraceWithSuccess(TraceName traceName) {
        setTraceAttribute(traceName, AttributeName.SUCCESSFUL_LOADING, true);
        stopTrace(traceName);
    }

    public void setTraceAttribute(TraceName traceName, AttributeName attributeName, Object value) {
        Trace trace = getTrace(traceName);
        if(trace == null) return;

        trace.putAttribute(attributeName.toString(), String.valueOf(value));
    }

    private void startTrace(String name) {
        Trace trace = Trace.create(name);
        // A second start with the same name replaces the map entry, so later calls reach only the
        // newest trace.
        traces.put(name, trace);
        trace.start();
    }

    private void stopTrace(String name) {
        Trace trace = traces.get(name);
        if(trace == null) return;

        trace.stop();
        traces.remove(name);
    }

    private Trace getTrace(TraceName traceName) {
        return traces.get(traceName.getTraceFullName());
    }
}
