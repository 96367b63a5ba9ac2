/*
 * Collects Amplitude event parameters into a map through chained add calls and hands that map out
 * from build. All three add methods write the same filter type key, so when more than one is
 * called, HashMap replacement keeps only the last value. build returns the field itself rather
 * than a copy, so an add made after build changes the map already returned.
 */
package com.talroza.app.analytics.converters.amplitude;

import com.talroza.app.analytics.constants.param_name.AmplitudeParamName;
import com.talroza.app.analytics.constants.params_value.AmplitudeParamValue;

import java.util.HashMap;
import java.util.Map;

final class AmplitudeEventParamBuilder {

    private final Map<String, Object> payload = new HashMap<>();

    private AmplitudeEventParamBuilder() {

    }

    static AmplitudeEventParamBuilder instance() {
        return new AmplitudeEventParamBuilder();
    }

    Map<String, Object> build() {
        return payload;
    }

    AmplitudeEventParamBuilder addGeneralFilterType() {
        payload.put(AmplitudeParamName.FILTER_TYPE, AmplitudeParamValue.GENERAL_FILTER_TYPE);
        return this;
    }

    AmplitudeEventParamBuilder addTagFilterType() {
        payload.put(AmplitudeParamName.FILTER_TYPE, AmplitudeParamValue.TAG_FILTER_TYPE);
        return this;
    }

    AmplitudeEventParamBuilder addCategoryFilterType() {
        payload.put(AmplitudeParamName.FILTER_TYPE, AmplitudeParamValue.CATEGORY_FILTER_TYPE);
        return this;
    }
}
