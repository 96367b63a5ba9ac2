/*
 * Holds one process-wide flag, true at start, saying whether a view should still be shown; any
 * caller may read or change it.
 */
package com.talroza.app_v2.extensions;

public class SharePurchaseExperienceViewInfoProvider {

    private static boolean needToShowView = true;

    public static boolean isNeedToShowView() {
        return needToShowView;
    }

    public static void setNeedToShowView(boolean needToShowView) {
        SharePurchaseExperienceViewInfoProvider.needToShowView = needToShowView;
    }

    private SharePurchaseExperienceViewInfoProvider(){}
}
