/*
 * Error handler that maps a failed request's Throwable either to a token refresh or back to the
 * same error. Subclasses supply the refresh Observable and the logout step, and this class only
 * chooses between them.
 */
package com.talroza.app.network;

import com.talroza.app.analytics.sentry.SentryLogger;
import com.talroza.app.mvp.models.prod.UserModelProd;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

public abstract class OnErrorAccessToken<T> implements Func1<Throwable, Observable<T>> {

    /**
     * Attempt count set by the constructor and never changed here; at 3 or more, every error is
     * passed through unchanged.
     */
    private int count;
    private String refreshToken;

    OnErrorAccessToken(int count, String refreshToken) {
        this.count = count;
        this.refreshToken = refreshToken;
    }

    @Override
    public Observable<T> call(Throwable throwable) {
        if (count < 3) {
            if (throwable instanceof RetrofitError) {
                RetrofitError error = (RetrofitError) throwable;
                Response response = error.getResponse();
                if (response != null && response.getStatus() == 401) {
                    return updateToken();
                } else {
                    // If reading the body fails, the failure is logged and treated as no body, so
                    // the refresh-token text check below is skipped.
                    Object body = error;
                    try {
                        body = error.getBody();
                    } catch (Throwable t) {
                        SentryLogger.logThrowable (t);

                        body = null;
                    }
                    String bodyS = body != null ? body.toString() : null;
                    if (bodyS != null && (bodyS.contains("Refresh token has expired") || bodyS.contains("Invalid refresh token"))) {

                        String currentRefreshToken = new UserModelProd().getRefreshToken();

                        // Logs out only if the stored refresh token is still the one this handler
                        // was created with; a refresh attempt is returned in either case.
                        if (currentRefreshToken != null && currentRefreshToken.equals(refreshToken)) {
                            logout();
                        }

                        return updateToken();
                    }
                }
            }
        }

        return Observable.error(throwable);
    }

    public abstract Observable<T> updateToken();

    public abstract void logout();

}
