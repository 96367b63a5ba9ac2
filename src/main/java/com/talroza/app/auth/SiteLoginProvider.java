package com.talroza.app.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.talroza.app.network.Requests;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.network.ServerErrorException;
import com.talroza.app.objects.ServerToken;
import com.valvotro.framework.social.core.BaseLoginProvider;

import rx.Observable;

/**
 * Sign-in and sign-up with e-mail and password on the shop's own server. The form gives e-mail and
 * password, so login(Activity) is not used: login(String, String) and register(String, String)
 * are. ServerAPI saves the tokens; the listeners are told as with the social providers.
 * <p>
 * A completed login's bundle holds the access token ("Token") and the e-mail ("Email"). A failed
 * one holds the server's message ("ErrorMessage") when the server refused, else the error itself
 * ("Error").
 */
public class SiteLoginProvider extends BaseLoginProvider {

    public static final String COMPLETED_BUNDLE_EMAIL = "Email";
    public static final String FAILED_BUNDLE_ERROR = "Error";

    private static SiteLoginProvider mInstance;

    public static SiteLoginProvider getInstance() {
        if (mInstance == null) {
            mInstance = new SiteLoginProvider();
        }
        return mInstance;
    }

    private SiteLoginProvider() {
    }

    /**
     * Nothing to set up: the server is reached through ServerAPI. Options may be null.
     */
    @Override
    public BaseLoginProvider init(Context ctx, Bundle options) {
        return this;
    }

    @Override
    public boolean isLoggedIn() {
        return ServerAPI.isLoggedIn();
    }

    /**
     * Does nothing: signing in needs the e-mail and password of the form (login(String, String)).
     */
    @Override
    public BaseLoginProvider login(Activity activity) {
        return this;
    }

    /**
     * Nothing is kept here: the tokens are removed by UserModelProd.logout, which calls this.
     */
    @Override
    public void logout() {
    }

    @Override
    public boolean wakeUpSession() {
        return false;
    }

    public void login(final String email, String password) {
        notifyLoginStart();
        subscribe(email, ServerAPI.authenticate(email, password, Requests.AUTHENTICATE_GRANT_TYPE_VALUE_USERAUTH,
                ServerAPI.CLIENT_ID, ServerAPI.CLIENT_SECRET));
    }

    /**
     * Creates the account, then signs in with it.
     */
    public void register(final String email, final String password) {
        notifyLoginStart();
        subscribe(email, ServerAPI.registration(email, password)
                .flatMap(json -> ServerAPI.authenticate(email, password, Requests.AUTHENTICATE_GRANT_TYPE_VALUE_USERAUTH,
                        ServerAPI.CLIENT_ID, ServerAPI.CLIENT_SECRET)));
    }

    private void subscribe(final String email, Observable<ServerToken> tokens) {
        tokens.subscribe(token -> {
            Bundle data = new Bundle();
            data.putString(COMPLETED_BUNDLE_TOKEN, token.getAccessToken());
            data.putString(COMPLETED_BUNDLE_EMAIL, email);
            notifyLoginCompleted(data);
        }, throwable -> {
            Bundle data = new Bundle();
            if (throwable instanceof ServerErrorException) {
                data.putString(FAILED_BUNDLE_ERROR_MESSAGE, throwable.getMessage());
            } else {
                data.putSerializable(FAILED_BUNDLE_ERROR, throwable);
            }
            notifyLoginFailed(data);
        });
    }
}
