/*
 * Turns OkHttp responses into Sentry events. logResponse drops null responses and 401s and reports
 * any other unsuccessful response. For successful responses it checks only order-options replies
 * and reports those whose delivery list is missing or empty. sendEvent tags the event with the URL
 * cut at its query, adds the full URL, method, status and both bodies as extras, and sets a
 * fingerprint that decides grouping. The response body is read from a clone of okio's buffer, so
 * the original stream stays unread for the caller.
 */
package com.talroza.app.analytics.sentry;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talroza.app.entities.order.OrderOptions;

import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.protocol.Message;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class SentryHelper {
    /**
     * The same key is used both as a tag holding the query-free URL and as an extra holding the
     * full URL.
     */
    private static final String URL = "request_url";
    private static final String TYPE = "request_type";
    private static final String STATUS_CODE = "response_status_code";
    private static final String REQUEST_BODY = "request_body";
    private static final String RESPONSE_BODY = "response_body";
    private static String PARAM_PLATFORM_ANDROID = "Android";

    public static void logResponse(Response response, String customExceptionName) {
        if (null == response) {
            return;
        }

        // A 401 is never reported, whether or not it would pass the other checks.
        if (response.code() == 401) {
            return;
        }

        // isSuccessful covers codes 200 to 299, so, for example, a 404 or a 500 takes this error
        // path.
        if (!response.isSuccessful()) {
            sendServerError(response, customExceptionName);
            return;
        }

        sendSuccessResponse(response, customExceptionName);
    }

    private static void sendServerError(Response response, String customExceptionName) {
        sendEvent(response, customExceptionName, "");
    }

    private static void sendSuccessResponse(Response response, String customExceptionName) {
        // Only URLs containing /order/options are inspected; any other successful response sends
        // nothing.
        if (response.request().url().toString().contains("/order/options")) {
            try {
                final String body = getResponseBody(response);
                final OrderOptions orderOptions = new Gson().fromJson(body, OrderOptions.class);
                // Gson returns null for an empty body, so that case is reported the same as an
                // empty delivery list.
                if (null == orderOptions || null == orderOptions.getDeliveries() || orderOptions.getDeliveries().isEmpty()) {
                    sendEvent(response, customExceptionName, " — empty delivery options");
                }
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    private static void sendEvent(Response response, String customExceptionName, String errorDescription) {
        SentryEvent event = new SentryEvent();
        event.setPlatform(PARAM_PLATFORM_ANDROID);
        event.setRelease("4.37.31(731)");
        final Request request = response.request();
        final String fullUrl = request.url().toString();
        // Captures everything before the first '?', so /catalog?page=2 gives /catalog. A URL
        // without a query is kept whole.
        final String url = regexFind("(\\A[^\\?]*)", fullUrl);
        final String type = request.method();
        final int statusCode = response.code();

        event.setTag(URL, url);
        event.setExtra(URL, fullUrl);
        event.setExtra(TYPE, type);
        event.setExtra(STATUS_CODE, statusCode);

        // For example, status 500, method POST and path /cart with an empty description give "500
        // POST: /cart". The order-options note is appended directly after the path.
        String messageText = statusCode + " " + type + ": " + url + errorDescription;

        Message message = new Message();
        message.setMessage(messageText);
        event.setMessage(message);

        List<String> fingerprints = new ArrayList<>();

        // With no custom name, the message text is the fingerprint, so each distinct status,
        // method and path forms its own group. A custom name merges all of them into one group.
        if (null == customExceptionName || customExceptionName.isEmpty()) {
            fingerprints.add(messageText);
        } else {
            fingerprints.add(customExceptionName);
        }

        event.setFingerprints(fingerprints);

        // If reading the response body fails, the request body is not attached either, but the
        // event is still captured.
        try {
            final String responseBody = getResponseBody(response);
            event.setExtra(RESPONSE_BODY, responseBody);

            if (null != request.body()) {
                event.setExtra(REQUEST_BODY, getRequestBody(request));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        Sentry.captureEvent(event);
    }

    private static String getRequestBody(Request request) throws IOException {
        // Writes the body of a rebuilt request into a fresh buffer and decodes it as UTF-8. This
        // is only called when request.body() is non-null.
        Request copy = request.newBuilder().build();
        Buffer buffer = new Buffer();
        copy.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    private static String getResponseBody(Response response) throws IOException {
        ResponseBody body = response.body();

        if (null == body) {
            return  "";
        }

        BufferedSource source = body.source();
        // Requesting Long.MAX_VALUE bytes makes the source load the whole body into its buffer,
        // stopping at end of stream.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        // Reading from a clone leaves the source buffer intact, so the normal consumer can still
        // read the body afterwards.
        Buffer clone = buffer.clone();
        return clone.readString(Charset.forName("UTF-8"));
    }

    /**
     * Returns group 1 of the first match, or null if there is none. The query-free pattern used
     * above always matches at the start, so there it returns at least an empty string.
     */
    private static String regexFind(String str, String url) {
        final Matcher matcher = Pattern.compile(str).matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }
}
