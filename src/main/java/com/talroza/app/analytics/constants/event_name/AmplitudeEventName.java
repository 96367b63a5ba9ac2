/*
 * Declares, as an annotation-type constant, the Amplitude event name used when filters are opened.
 */
package com.talroza.app.analytics.constants.event_name;

public @interface AmplitudeEventName {
    String OPEN_FILTERS = "Открытие фильтрации";
}
