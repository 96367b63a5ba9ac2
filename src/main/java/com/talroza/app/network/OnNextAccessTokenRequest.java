/*
 * Ignores the received ServerToken and returns the observable given to the constructor, so a token
 * emission is swapped for that stored stream.
 */
package com.talroza.app.network;

import com.talroza.app.objects.ServerToken;

import rx.Observable;
import rx.functions.Func1;

public class OnNextAccessTokenRequest<T> implements Func1<ServerToken, Observable<T>> {

    private Observable<T> observable;

    OnNextAccessTokenRequest(Observable<T> observable) {
        this.observable = observable;
    }

    @Override
    public Observable<T> call(ServerToken response) {
        return observable;
    }
}
