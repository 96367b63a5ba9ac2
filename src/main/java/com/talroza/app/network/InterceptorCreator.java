/*
 * Creates an OkHttp interceptor that logs each request and response and reports to
 * ConnectionStatusProvider whether the network was reached.
 */
package com.talroza.app.network;

import com.talroza.app.analytics.sentry.SentryLogger;
import com.talroza.app_v2.utils.network.NetworkResponseLogger;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class InterceptorCreator {

    public static Interceptor createInterceptorForOkHttpClient () {

        final Interceptor interceptor = new Interceptor () {
            @Override
            public Response intercept (Chain chain) throws IOException {

                final Request request = chain.request ();
                SentryLogger.logNetworkRequestEvent (request);

                final Response response;
                try {
                    response = chain.proceed (request);
                } catch (UnknownHostException error) {

                    // Only an unresolved host counts as offline; other IOExceptions, such as
                    // timeouts, propagate without any status report. The error is rethrown so the
                    // caller still receives it.
                    updateInternetConnectionStatus (request, false);

                    throw error;
                }

                // Any response, even one with an HTTP error status, shows that the server was
                // reached and counts as online.
                updateInternetConnectionStatus (request, true);

                SentryLogger.logNetworkResponseEvent (response);
                NetworkResponseLogger.logResponse (response);

                return response;
            }
        };

        return interceptor;
    }

    private static void updateInternetConnectionStatus (Request request, boolean success) {

        ConnectionStatusProvider.updateInternetConnectionStatus (request, success);
    }


    private InterceptorCreator () {}
}
