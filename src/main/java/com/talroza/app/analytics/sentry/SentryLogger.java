/*
 * Static entry points that record Sentry breadcrumbs, built through BreadcrumbBuilder, for
 * fragment resumes, outgoing requests, responses and Retrofit errors, and that capture exceptions.
 * Breadcrumbs are attached to events captured later. These calls therefore form the trail leading
 * up to a report made by logThrowable or SentryHelper.
 */
package com.talroza.app.analytics.sentry;

import androidx.fragment.app.Fragment;

import com.talroza.app_v2.entities.network.RetrofitErrorWrapper;
import com.talroza.app_v2.entities.network.wrapper.OkHttpRequestWrapper;
import com.talroza.app_v2.entities.network.wrapper.OkHttpResponseWrapper;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;

import okhttp3.Request;
import okhttp3.Response;

import retrofit.RetrofitError;

public final class SentryLogger {
    private SentryLogger() {
    }

    /**
     * Records an info-level navigation breadcrumb with state onResume and the fragment's class
     * name. The fragment must not be null.
     */
    public static void logFragmentResumingEvent(Fragment fragment) {
        final Breadcrumb breadcrumb = new BreadcrumbBuilder()
                .setInfoLevel()
                .setNavigationType()
                .setState("onResume")
                .setScreen(fragment)
                .setFragmentCategory()
                .build();
        Sentry.addBreadcrumb(breadcrumb);
    }


    /**
     * The URL, method and body come from OkHttpRequestWrapper. Any of them that is null is left
     * out of the breadcrumb data.
     */
    public static void logNetworkRequestEvent(Request request) {
        final OkHttpRequestWrapper wrapper = new OkHttpRequestWrapper(request);

        final String requestUrl = wrapper.getRequestUrl();
        final String requestType = wrapper.getRequestType();
        final String requestBody = wrapper.getRequestBody();

        final Breadcrumb breadcrumb = new BreadcrumbBuilder()
                .setInfoLevel()
                .setHttpType()
                .setRequestCategory()
                .setUrl(requestUrl)
                .setMethod(requestType)
                .setRequestBody(requestBody)
                .build();
        Sentry.addBreadcrumb(breadcrumb);
    }

    public static void logNetworkResponseEvent(Response response) {
        final OkHttpResponseWrapper wrapper = new OkHttpResponseWrapper(response);

        final String requestUrl = wrapper.getRequestUrl();
        final String requestType = wrapper.getRequestType();
        // The code is read from the response itself and boxed for the Integer setter, so it is
        // always recorded.
        final int responseCode = response.code();

        final Breadcrumb breadcrumb = new BreadcrumbBuilder()
                .setInfoLevel()
                .setHttpType()
                .setResponseCategory()
                .setUrl(requestUrl)
                .setMethod(requestType)
                .setResponseCode(responseCode)
                .build();
        Sentry.addBreadcrumb(breadcrumb);
    }


    /**
     * For a RetrofitError, its breadcrumb is added first so the captured exception carries its
     * URL, code and body in the trail. Any other throwable is captured directly.
     */
    public static void logThrowable(Throwable t) {
        if (t instanceof RetrofitError) {
            logRetrofitErrorEvent((RetrofitError) t);
        }

        Sentry.captureException(t);
    }
    /**
     * Uses the response category like logNetworkResponseEvent but also records the description and
     * body. A null response code or body is left out.
     */
    public static void logRetrofitErrorEvent(RetrofitError error) {
        final RetrofitErrorWrapper wrapper = new RetrofitErrorWrapper(error);

        final String requestUrl = wrapper.getRequestUrl();
        final String description = wrapper.getDescription();
        final Integer responseCode = wrapper.getResponseCode();
        final String responseBody = wrapper.getResponseBody();

        final Breadcrumb breadcrumb = new BreadcrumbBuilder()
                .setInfoLevel()
                .setHttpType()
                .setResponseCategory()
                .setUrl(requestUrl)
                .setDescription(description)
                .setResponseCode(responseCode)
                .setResponseBody(responseBody)
                .build();
        Sentry.addBreadcrumb(breadcrumb);
    }
}
