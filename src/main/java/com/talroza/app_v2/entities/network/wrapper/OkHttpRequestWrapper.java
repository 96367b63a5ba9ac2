package com.talroza.app_v2.entities.network.wrapper;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Reads the parts of an OkHttp request that get logged.
 */
public class OkHttpRequestWrapper {

    private final Request request;

    public OkHttpRequestWrapper(Request request) {
        this.request = request;
    }

    public String getRequestUrl() {
        return request.url().toString();
    }

    public String getRequestType() {
        return request.method();
    }

    /**
     * The body as UTF-8 text, copied into a buffer so the request can still be sent. Null for a
     * request without a body, or when the body cannot be written.
     */
    public String getRequestBody() {
        return readBody(request);
    }

    static String readBody(Request request) {
        RequestBody body = request.body();
        if (body == null) {
            return null;
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }
}
