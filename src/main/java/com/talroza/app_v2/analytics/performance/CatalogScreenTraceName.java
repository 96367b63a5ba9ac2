/*
 * Catalog screen trace names, each reported as "catalog_screen:" followed by the lowercase
 * constant name.
 */
package com.talroza.app_v2.analytics.performance;

public enum CatalogScreenTraceName implements TraceName {
    SCREEN_DISPLAY_FROM_BOTTOM_MENU,
    SCREEN_DISPLAY_FROM_MAIN_SCREEN;

    @Override
    public String getTraceNamePrefix() {
        return "catalog_screen";
    }
}
