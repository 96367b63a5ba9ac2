/*
 * Builds the Retrofit image service on the image server endpoint with a Gson converter and an
 * OkHttp 3 client. The client uses minute-scale timeouts and HTTP/1.1 only. It can also have an
 * interceptor that sends every response to Sentry and to the app's response logger.
 */
package com.talroza.app_v2.network;

import com.jakewharton.retrofit.Ok3Client;
import com.talroza.app.analytics.sentry.SentryLogger;
import com.talroza.app.network.GsonBuilder;
import com.talroza.app_v2.utils.network.NetworkResponseLogger;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
* Network components overall management.
*/
public class NetworkManager {

    private static final boolean DEBUG = false;

    private static final String IMAGE_SERVICE_ENDPOINT = com.talroza.app.network.ServerUrls.IMAGES;

    private static final int CONNECT_TIMEOUT_IN_MINUTES = 3;
    private static final int READ_TIMEOUT_IN_MINUTES = 3;
    /**
     * The write timeout is twice the connect and read timeouts.
     */
    private static final int WRITE_TIMEOUT_IN_MINUTES = 6;

    /**
     * Creates a new adapter and client on every call, so callers that need one shared instance
     * must keep the returned service themselves.
     */
    public static ImageApiService getImageApiService(boolean enableSentryLogger) {
        return new RestAdapter.Builder()
                .setClient(createClient(enableSentryLogger))
                .setEndpoint(IMAGE_SERVICE_ENDPOINT)
                .setConverter(new GsonConverter(GsonBuilder.init()))
                .build()
                .create(ImageApiService.class);
    }

    private static Ok3Client createClient(boolean enableSentryLogger) {
        return new Ok3Client(enableSentryLogger? createOkHttpClientWithLogger() : createOkHttpClient());
    }

    private static OkHttpClient createOkHttpClientWithLogger() {
        // Starts from the base client's builder, so the logging client keeps the same timeouts and
        // protocol list and only adds the interceptor.
        return createOkHttpClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The request proceeds first, and the response is logged only after it
                        // arrives. The same response object is then returned unchanged to
                        // Retrofit.
                        Response response = chain.proceed(chain.request());
                        SentryLogger.logNetworkResponseEvent(response);
                        NetworkResponseLogger.logResponse(response);
                        return response;
                    }
                })
                .build();
    }

    private static OkHttpClient createOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_IN_MINUTES, TimeUnit.MINUTES)
                .readTimeout(READ_TIMEOUT_IN_MINUTES, TimeUnit.MINUTES)
                .writeTimeout(WRITE_TIMEOUT_IN_MINUTES, TimeUnit.MINUTES)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();
    }

}
