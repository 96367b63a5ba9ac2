/*
 * Offers static entry points that each return an Amplitude parameter map for one kind of filter
 * opening: general, tag or category. Each call starts a new AmplitudeEventParamBuilder, so no two
 * calls share a map. The private constructor keeps the class from being instantiated.
 */
package com.talroza.app.analytics.converters.amplitude;

import java.util.Map;

public final class AmplitudeAnalyticsConverter {

    public static Map<String, Object> getDataForOpenFiltersEvent() {
        return AmplitudeEventParamBuilder.instance()
                .addGeneralFilterType()
                .build();
    }

    public static Map<String, Object> getDataForOpenTagFiltersEvent() {
        return AmplitudeEventParamBuilder.instance()
                .addTagFilterType()
                .build();
    }

    public static Map<String, Object> getDataForOpenCategoryFiltersEvent() {
        return AmplitudeEventParamBuilder.instance()
                .addCategoryFilterType()
                .build();
    }

    private AmplitudeAnalyticsConverter() {

    }
}
