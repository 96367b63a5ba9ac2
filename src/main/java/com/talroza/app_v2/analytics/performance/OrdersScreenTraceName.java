/*
 * The single orders screen trace, reported as "orders_screen:screen_display".
 */
package com.talroza.app_v2.analytics.performance;

public enum OrdersScreenTraceName implements TraceName {
    SCREEN_DISPLAY;

    @Override
    public String getTraceNamePrefix() {
        return "orders_screen";
    }
}
