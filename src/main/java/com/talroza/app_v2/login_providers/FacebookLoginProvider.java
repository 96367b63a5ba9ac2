/*
 * Adapts Facebook login to the BaseLoginProvider contract through one shared instance. init
 * creates a callback manager, initializes the SDK, registers this object as the LoginManager
 * callback and with Manager for activity results, and reads the permission scopes. login then
 * starts a read-permission login. The result comes back through onActivityResult, which hands it
 * to the callback manager so the SDK can call onSuccess, onCancel or onError. Each of those
 * reports to the base class with a Bundle.
 */
package com.talroza.app_v2.login_providers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.valvotro.framework.social.core.BaseLoginProvider;

import java.util.Arrays;

public class FacebookLoginProvider extends BaseLoginProvider implements FacebookCallback<LoginResult> {
    public static final String BUNDLE_SCOPE = "scope";
    private static final String LOG_TAG = FacebookLoginProvider.class.getSimpleName();
    private static FacebookLoginProvider mInstance;
    private CallbackManager mCallbackManager;
    private String[] mScopes;

    /**
     * Created lazily on first call and reused afterwards, so every caller and every init call work
     * on the same object.
     */
    public static FacebookLoginProvider getInstance() {
        if (mInstance == null) {
            mInstance = new FacebookLoginProvider();
        }
        return mInstance;
    }

    @Override
    public BaseLoginProvider init(Context context, Bundle config) {
        Log.d(LOG_TAG, "init with " + context + " and " + config);

        mCallbackManager = CallbackManager.Factory.create();
        FacebookSdk.sdkInitialize(context);

        LoginManager.getInstance().registerCallback(mCallbackManager, this);

        Manager.getInstance().addOnActivityResultListener(this);

        // Scopes stay null when no config is given, so login expects an earlier init whose config
        // carried a string array under "scope".
        if (config != null) {
            mScopes = config.getStringArray(BUNDLE_SCOPE);
        }

        return this;
    }

    @Override
    public BaseLoginProvider login(Activity activity) {
        Log.d(LOG_TAG, "login with " + activity);
        notifyLoginStart();

        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(mScopes));

        return this;
    }

    @Override
    public boolean isLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    @Override
    public boolean wakeUpSession() {
        // Always reports that no session was restored; nothing is attempted here.
        return false;
    }

    @Override
    public void logout() {
        LoginManager.getInstance().logOut();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The callback manager must receive the result first, or the SDK never calls onSuccess,
        // onCancel or onError for this login.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Log.d(LOG_TAG, "onSuccess with " + loginResult);
        Bundle data = new Bundle();
        // Only the access token string is passed on, under the key "Token".
        data.putString("Token", loginResult.getAccessToken().getToken());
        notifyLoginCompleted(data);
    }

    @Override
    public void onCancel() {
        Log.d(LOG_TAG, "onCancel");
        Bundle data = new Bundle();
        // Cancellation is reported as a failure, with the fixed text "canceled" under
        // "ErrorMessage".
        data.putString("ErrorMessage", "canceled");
        notifyLoginFailed(data);
    }

    @Override
    public void onError(FacebookException error) {
        Log.d(LOG_TAG, "onError with " + error);
        Bundle data = new Bundle();
        data.putString("ErrorMessage", error.toString());
        notifyLoginFailed(data);
    }
}
