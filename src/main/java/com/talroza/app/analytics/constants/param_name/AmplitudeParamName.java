/*
 * Declares the Amplitude parameter key under which AmplitudeEventParamBuilder records the filter
 * type.
 */
package com.talroza.app.analytics.constants.param_name;

public @interface AmplitudeParamName {
    String FILTER_TYPE = "Тип фильтрации";
}
