/*
 * Lists the three filter-type values that AmplitudeEventParamBuilder stores under the filter type
 * key.
 */
package com.talroza.app.analytics.constants.params_value;

public @interface AmplitudeParamValue {
    String GENERAL_FILTER_TYPE = "Тематика + виды товаров";
    String TAG_FILTER_TYPE = "Тематика";
    String CATEGORY_FILTER_TYPE = "Виды товаров";
}
