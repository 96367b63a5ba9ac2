/*
 * Answers whether a country name equals the one allowed value, ignoring case; null gives false.
 */
package com.talroza.app_v2.utils.checkout;

public final class WhiteListCountryChecker {
    private WhiteListCountryChecker() {}

    public static boolean isCountryInWhiteList(final String country) {
        return "Россия".equalsIgnoreCase(country);
    }
}
