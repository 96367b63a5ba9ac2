/*
 * A trace's full name is its prefix, a colon and name(), all in lowercase; enums supply name() on
 * their own.
 */
package com.talroza.app_v2.analytics.performance;

import java.util.Locale;

public interface TraceName {

    String name();

    String getTraceNamePrefix();

    default String getTraceFullName() {
        return (getTraceNamePrefix() + ":" + name()).toLowerCase(Locale.ROOT);
    }
}
