/*
 * Builds a HashMap from a flat varargs list of alternating keys and values.
 */
package com.talroza.app_v2.network.request_body;

import java.util.HashMap;
import java.util.Map;

public class RequestBodyGenerator {

    public Map<String, Object> createBody(Object... bodyFields) {

        // Rejects null and odd counts; a call with no arguments passes and returns an empty map.
        if (bodyFields == null || bodyFields.length % 2 != 0) {
            throw new IllegalArgumentException("The Number of Arguments MUST Be Even!");
        }

        Map<String, Object> bodyArrayMap = new HashMap<>();

        for (int i = 0; i < bodyFields.length; i = i + 2) {
            // A non-String key throws ClassCastException. A repeated key keeps its last value, so
            // ("id", 1, "id", 2) gives {id=2}.
            bodyArrayMap.put((String) bodyFields[i], bodyFields[i + 1]);
        }

        return bodyArrayMap;
    }
}
