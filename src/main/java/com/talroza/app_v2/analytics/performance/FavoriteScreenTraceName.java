/*
 * Favorites screen trace names, reported as "favorite_screen:screen_display" and
 * "favorite_screen:favorite_item_removing".
 */
package com.talroza.app_v2.analytics.performance;

public enum  FavoriteScreenTraceName implements TraceName {
    SCREEN_DISPLAY,
    FAVORITE_ITEM_REMOVING;

    @Override
    public String getTraceNamePrefix() {
        return "favorite_screen";
    }
}
