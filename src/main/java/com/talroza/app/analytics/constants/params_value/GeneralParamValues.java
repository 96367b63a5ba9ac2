/*
 * Holds the currency code attached to AppMetrica prices and AppsFlyer event parameters.
 */
package com.talroza.app.analytics.constants.params_value;

public @interface GeneralParamValues {
    String CURRENCY = "RUB";
}
