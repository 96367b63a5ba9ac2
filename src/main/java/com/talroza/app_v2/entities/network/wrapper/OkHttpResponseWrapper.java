package com.talroza.app_v2.entities.network.wrapper;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the parts of an OkHttp response, and of the request it answers, that get logged. The
 * bodies read as null when missing or unreadable; nothing here throws.
 */
public class OkHttpResponseWrapper {

    private final Response response;

    public OkHttpResponseWrapper(Response response) {
        this.response = response;
    }

    public String getRequestUrl() {
        return getRequest().url().toString();
    }

    public String getRequestType() {
        return getRequest().method();
    }

    public int getResponseCode() {
        return response.code();
    }

    public String getRequestBody() {
        return OkHttpRequestWrapper.readBody(getRequest());
    }

    /**
     * The body as text, read from a peeked copy: the response's own body is left unread for the
     * caller.
     */
    public String getResponseBody() {
        if (response.body() == null) {
            return null;
        }
        try {
            return response.peekBody(Long.MAX_VALUE).string();
        } catch (IOException e) {
            return null;
        }
    }

    private Request getRequest() {
        return response.request();
    }
}
