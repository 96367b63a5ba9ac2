/*
 * Checkout screen trace names, so DELIVERY_BLOCK_DISPLAY gives
 * "checkout_screen:delivery_block_display".
 */
package com.talroza.app_v2.analytics.performance;

public enum CheckoutScreenTraceName implements TraceName {
    DELIVERY_BLOCK_DISPLAY,
    CHECKOUT_ORDER_COMPLETION;

    @Override
    public String getTraceNamePrefix() {
        return "checkout_screen";
    }
}
