/*
 * Cart screen trace names, so CART_ITEM_REMOVING becomes the trace
 * "cart_screen:cart_item_removing" through getTraceFullName.
 */
package com.talroza.app_v2.analytics.performance;

public enum  CartScreenTraceName implements TraceName {
    SCREEN_DISPLAY_FROM_PRODUCT_CARD,
    SCREEN_DISPLAY_FROM_CONSTRUCTOR,
    CART_ITEM_INCREASING,
    CART_ITEM_DECREASING,
    PROMO_CODE_APPLYING,
    CART_ITEM_REMOVING;

    @Override
    public String getTraceNamePrefix() {
        return "cart_screen";
    }
}
