/*
 * Sends filter-opening events to Amplitude: all three methods pass the same event name literal and
 * differ only in the property data the converter builds, so the kind of filter opened is told
 * apart by those properties, not by the name.
 */
package com.talroza.app.analytics.features.amplitude;

import com.talroza.app.analytics.AmplitudeEvent;
import com.talroza.app.analytics.converters.amplitude.AmplitudeAnalyticsConverter;

public final class CatalogFilterAmplitude {

    private CatalogFilterAmplitude() {}

    public static void sendOpenFiltersEvent () {
        // The other two methods pass the identical literal, so renaming the event means changing
        // all three to keep them reported as one event.
        AmplitudeEvent.sendEvent("\u041e\u0442\u043a\u0440\u044b\u0442\u0438\u0435 \u0444\u0438\u043b\u044c\u0442\u0440\u0430\u0446\u0438\u0438",
                AmplitudeAnalyticsConverter.getDataForOpenFiltersEvent());
    }

    public static void sendOpenTagFiltersEvent () {
        AmplitudeEvent.sendEvent("\u041e\u0442\u043a\u0440\u044b\u0442\u0438\u0435 \u0444\u0438\u043b\u044c\u0442\u0440\u0430\u0446\u0438\u0438",
                AmplitudeAnalyticsConverter.getDataForOpenTagFiltersEvent());
    }

    public static void sendOpenCategoryFiltersEvent () {
        AmplitudeEvent.sendEvent("\u041e\u0442\u043a\u0440\u044b\u0442\u0438\u0435 \u0444\u0438\u043b\u044c\u0442\u0440\u0430\u0446\u0438\u0438",
                AmplitudeAnalyticsConverter.getDataForOpenCategoryFiltersEvent());
    }
}
