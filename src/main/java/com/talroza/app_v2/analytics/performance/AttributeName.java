/*
 * Attribute keys for performance traces, each sent as its lowercase constant name, such as "city".
 */
package com.talroza.app_v2.analytics.performance;

import java.util.Locale;

public enum AttributeName {
    SUCCESSFUL_LOADING,
    CITY,
    IMAGE_LOADED;

    @Override
    public String toString() {
        return super.toString().toLowerCase(Locale.ROOT);
    }
}
