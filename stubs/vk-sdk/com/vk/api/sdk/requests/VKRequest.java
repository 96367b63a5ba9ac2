// Stand-in for the VK SDK's API request: a method name and its parameters; subclasses turn the answer ({"response": ...}) into their result in parse.
package com.vk.api.sdk.requests;

import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class VKRequest<T> {

    private final String method;
    private final Map<String, String> params = new LinkedHashMap<>();

    public VKRequest(String method) {
        this.method = method;
    }

    public VKRequest<T> addParam(String name, String value) {
        if (value != null) {
            params.put(name, value);
        }
        return this;
    }

    public VKRequest<T> addParam(String name, int value) {
        params.put(name, String.valueOf(value));
        return this;
    }

    public VKRequest<T> addParam(String name, long value) {
        params.put(name, String.valueOf(value));
        return this;
    }

    public VKRequest<T> addParam(String name, boolean value) {
        params.put(name, value ? "1" : "0");
        return this;
    }

    /** Without an override the result is the whole answer. */
    @SuppressWarnings("unchecked")
    public T parse(JSONObject r) throws Exception {
        return (T) r;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return Collections.unmodifiableMap(params);
    }
}
