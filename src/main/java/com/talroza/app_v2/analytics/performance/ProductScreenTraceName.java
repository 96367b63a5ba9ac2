package com.talroza.app_v2.analytics.performance;

/**
 * The prefix is product_card, e.g. product_card:review_block_display.
 */
public enum ProductScreenTraceName implements TraceName{
    PRODUCT_IMAGE_DISPLAY,
    REVIEW_BLOCK_DISPLAY,
    OTHER_PRODUCTS_DISPLAY;

    @Override
    public String getTraceNamePrefix() {
        return "product_card";
    }
}
