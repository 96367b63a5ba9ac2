/*
 * Error action for Rx subscriptions that prints the throwable, stores Retrofit failures that are
 * not of HTTP kind, and turns the throwable into a user message and an optional status code. Both
 * onError overloads are then called in turn. Subclasses override whichever one they need, since
 * both do nothing by default.
 */
package com.talroza.app.network;

import com.talroza.app.Utils;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.network.RequestErrorKeeper;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.functions.Action1;

public abstract class RetrofitCallback implements Action1<Throwable> {

    @Override
    public void call (Throwable throwable) {

        throwable.printStackTrace ();

        saveErrorData (throwable);

        final String message = getErrorMessage (throwable);
        final Integer responseCode = getResponseCode (throwable);

        onError (message);
        onError (message, responseCode);
    }

    private void saveErrorData (Throwable throwable) {

        // An HTTP error is stored already, from its response, by the clients' OkHttp interceptor
        // (NetworkResponseLogger); only failures without such a response are stored here.
        if (throwable instanceof RetrofitError && ((RetrofitError) throwable).getKind () != RetrofitError.Kind.HTTP) {
            RequestErrorKeeper.saveError ((RetrofitError) throwable);
        }
    }

    private String getErrorMessage (Throwable throwable) {

        // Messages from FuncResponse's ServerErrorException are shown as they are, while other
        // throwables map to a string resource.
        if (throwable instanceof ServerErrorException) {
            return throwable.getMessage ();
        }

        final int resId = Utils.getErrorTextResId (throwable);
        return ResourcesHelper.getText (resId);
    }

    private Integer getResponseCode (Throwable throwable) {

        if (throwable instanceof RetrofitError) {
            return getResponseCode ((RetrofitError) throwable);
        }

        return null;
    }

    /**
     * Returns the HTTP status when a response exists, -100 for a NETWORK-kind error without one,
     * and null otherwise; e.g. a 404 response yields 404.
     */
    private Integer getResponseCode (RetrofitError retrofitError) {

        final Response response = retrofitError.getResponse ();
        if (response != null) {
            return response.getStatus ();
        } else if (retrofitError.getKind () == RetrofitError.Kind.NETWORK) {
            return -100;
        }

        return null;
    }

    public void onError(String message) {

    }

    public void onError(String message, Integer responseCode) {

    }
}
