/*
 * Turns a failed OkHttp response or a RetrofitError into a RequestErrorData record and hands it to
 * the production error model for storage. Both entry points go through one shared builder. The
 * builder stamps the current time, masks the client_secret and password fields in JSON request
 * bodies, and trims the body to 500 characters. The actual save is posted to the Android main
 * looper, so it runs later on the UI thread, not in the caller's thread.
 */
package com.talroza.app_v2.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talroza.app_v2.entities.network.RequestErrorData;
import com.talroza.app_v2.entities.network.RetrofitErrorWrapper;
import com.talroza.app_v2.entities.network.wrapper.OkHttpResponseWrapper;
import com.talroza.app_v2.mvp.model.network_errors.prod.NetworkRequestErrorsModelProd;

import okhttp3.Response;

import retrofit.RetrofitError;

/**
 * Network request errors keeper: saves request error data.
 */
public final class RequestErrorKeeper {

    private static final String CLIENT_SECRET_FIELD = "client_secret";
    private static final String PASSWORD_FIELD = "password";

    private static final String CLIENT_SECRET_STUB = "<client_secret>";
    private static final String PASSWORD_STUB = "<password>";

    /**
     * Applied after masking. For example, an 800-character body is cut to its first 500
     * characters.
     */
    private static final int REQUEST_BODY_MAX_LENGTH = 500;

    private RequestErrorKeeper() {}

    public static void saveError(Response response) {
        startRequestErrorDataSavingOverUIThread(createRequestErrorData(response));
    }

    public static void saveError(RetrofitError retrofitError) {
        startRequestErrorDataSavingOverUIThread(createRequestErrorData(retrofitError));
    }

    private static RequestErrorData createRequestErrorData(Response response) {
        OkHttpResponseWrapper responseWrapper = new OkHttpResponseWrapper(response);
        String requestUrl = responseWrapper.getRequestUrl();
        String requestType = responseWrapper.getRequestType();
        int statusCode = responseWrapper.getResponseCode();
        String requestBody = responseWrapper.getRequestBody();
        String responseBody = responseWrapper.getResponseBody();
        return createRequestErrorData(requestUrl, requestType, statusCode, requestBody, responseBody);
    }

    private static RequestErrorData createRequestErrorData(RetrofitError retrofitError) {
        RetrofitErrorWrapper retrofitErrorWrapper = new RetrofitErrorWrapper(retrofitError);
        String requestUrl = retrofitErrorWrapper.getRequestUrl();
        String description = retrofitErrorWrapper.getDescription();
        Integer statusCode = retrofitErrorWrapper.getResponseCode();
        // A RetrofitError supplies no request method or body, so those are passed as null, and the
        // error description is stored in the response-body slot.
        return createRequestErrorData(requestUrl, null, statusCode, null, description);
    }

    private static RequestErrorData createRequestErrorData(String requestUrl, String requestMethod, Integer statusCode,
                                                            String requestBody, String responseBody) {
        long errorEventDate = System.currentTimeMillis();
        // A null body skips both masking and truncation and is stored as null.
        if (requestBody != null) {
            requestBody = hideSensitiveDataFromJson(requestBody);
            // Masking comes first so that the masked values are what gets truncated, not the
            // original secrets.
            requestBody = requestBody.substring(0, Math.min(requestBody.length(), REQUEST_BODY_MAX_LENGTH));
        }
        return new RequestErrorData(errorEventDate, requestUrl, requestBody, requestMethod, statusCode, responseBody);
    }

    private static String hideSensitiveDataFromJson(String json) {
        JsonObject jsonObject;
        // Any parse failure returns the body unchanged and unmasked. This includes invalid JSON
        // and valid JSON that is not an object, such as an array, which fails the cast.
        try { jsonObject = (JsonObject) new JsonParser().parse(json); }
        catch (Exception e) { return json; }

        // Only top-level keys are checked. Fields with these names nested deeper are left as they
        // are.
        if (jsonObject.has(CLIENT_SECRET_FIELD)) jsonObject.addProperty(CLIENT_SECRET_FIELD, CLIENT_SECRET_STUB);
        if (jsonObject.has(PASSWORD_FIELD)) jsonObject.addProperty(PASSWORD_FIELD, PASSWORD_STUB);

        json = jsonObject.toString();

        return json;
    }

    private static void startRequestErrorDataSavingOverUIThread(final RequestErrorData requestErrorData){
        // Posting to the main looper lets saveError be called from any thread, for example an
        // OkHttp worker, while the model always runs on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                new NetworkRequestErrorsModelProd().saveRequestErrorData(requestErrorData);
            }
        });
    }

}
