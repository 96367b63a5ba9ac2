/*
 * Loads help content from the help endpoint and hands it, or an error, to the caller's callback.
 * Each call builds a new Retrofit adapter, runs the request on a new thread and delivers the
 * result on the Android main thread. Failures are wrapped in an ErrorInfo that carries the message
 * and the code.
 */
package com.talroza.app.mvp.models.prod;

import com.talroza.app.entities.help.HelpsData;
import com.talroza.app.mvp.models.HelpsModel;
import com.talroza.app.network.RequestsOther;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.entities.network.ErrorInfo;

import retrofit.RestAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HelpsModelProd implements HelpsModel {
    private static String HELPS_URL = com.talroza.app.network.ServerUrls.HELP;

    @Override
    public void getHelps(final GetHelpsCallback callback) {

        // A new adapter with full logging is built for every call, and the returned subscription
        // is not kept.
        new RestAdapter.Builder()
                .setClient(ServerAPI.createClient())
                .setEndpoint(HELPS_URL)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build()
                .create(RequestsOther.class)
                .getHelps()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HelpsData>() {
                    @Override
                    public void call(HelpsData helpsData) {
                        callback.onSuccess(helpsData);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String errorMessage, Integer code) {
                        callback.onError(new ErrorInfo(errorMessage, code));
                    }
                });

    }
}
