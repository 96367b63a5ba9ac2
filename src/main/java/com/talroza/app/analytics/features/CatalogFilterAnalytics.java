/*
 * Static entry points for catalog filter-opening events, each forwarding straight to the Amplitude
 * sender; opening the general, tag and category filters are kept as separate calls.
 */
package com.talroza.app.analytics.features;

import com.talroza.app.analytics.features.amplitude.CatalogFilterAmplitude;

public final class CatalogFilterAnalytics {

    private CatalogFilterAnalytics() {}

    public static void sendOpenFiltersEvent () {
        CatalogFilterAmplitude.sendOpenFiltersEvent();
    }

    public static void sendOpenTagFiltersEvent () {
        CatalogFilterAmplitude.sendOpenTagFiltersEvent();
    }

    public static void sendOpenCategoryFiltersEvent () {
        CatalogFilterAmplitude.sendOpenCategoryFiltersEvent();
    }
}
