/*
 * Trace names for the constructor screens, each reported under the "constructor" prefix, such as
 * "constructor:products_display".
 */
package com.talroza.app_v2.analytics.performance;

public enum  ConstructorTraceName implements TraceName {
    PRODUCTS_DISPLAY,
    PRODUCT_EDITOR_DISPLAY,
    DESIGN_PRODUCT_EDITOR_DISPLAY,
    ADDING_CREATED_PRODUCT_TO_CART;

    @Override
    public String getTraceNamePrefix() {
        return "constructor";
    }
}
