/*
 * Adapts VK SDK login to the BaseLoginProvider contract through one shared instance. init turns
 * configured scope names into VKScope values, registers with Manager for resume and
 * activity-result events, and initializes the SDK. login then opens the VK login with those
 * scopes. The outcome arrives in onActivityResult, where an anonymous VKAuthCallback reports
 * either a failure with an error code or a success with the token and its details in nested
 * Bundles.
 */
package com.talroza.app_v2.login_providers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valvotro.framework.social.core.BaseLoginProvider;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;
import com.vk.api.sdk.exceptions.VKAuthException;

import java.util.ArrayList;

public class VkLoginProvider extends BaseLoginProvider {

    public static final String BUNDLE_SCOPE = "SCOPE";
    public static final String COMPLETED_BUNDLE_DATA = "Data";
    private static final String LOG_TAG = VkLoginProvider.class.getSimpleName();
    private static VkLoginProvider mInstance;
    private ArrayList<VKScope> mScope;
    private boolean mTryWakeUp;

    public static VkLoginProvider getInstance() {
        if (mInstance == null) {
            mInstance = new VkLoginProvider();
        }
        return mInstance;
    }

    @Override
    public BaseLoginProvider init(Context context, Bundle config) {
        Log.d(LOG_TAG, "init with " + context + " and " + config);
        // config must be non-null and hold a string list under "SCOPE". Each name must match a
        // VKScope constant exactly, because valueOf throws IllegalArgumentException otherwise.
        ArrayList<String> scope = config.getStringArrayList(BUNDLE_SCOPE);
        // A fresh list is built on each call, so calling init again replaces the earlier scopes
        // instead of adding to them.
        mScope = new ArrayList<>();
        for (String s : scope) {
            mScope.add(VKScope.valueOf(s));
        }
        Manager.getInstance().addOnResumeListener(this);
        Manager.getInstance().addOnActivityResultListener(this);
        VK.initialize(context);
        return this;
    }

    @Override
    public boolean wakeUpSession() {
        // Only records that a wake-up was requested, and reports that no session was restored.
        mTryWakeUp = true;
        return false;
    }

    @Override
    public BaseLoginProvider login(Activity activity) {
        Log.d(LOG_TAG, "login with " + activity);
        notifyLoginStart();
        VK.login(activity, mScope);
        return this;
    }

    @Override
    public boolean isLoggedIn() {
        return VK.isLoggedIn();
    }

    @Override
    public void logout() {
        VK.logout();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Base handling runs first; then VK parses the result and calls one of the two callback
        // methods below.
        super.onActivityResult(activity, requestCode, resultCode, data);
        VK.onActivityResult(requestCode, resultCode, data, new VKAuthCallback() {
            @Override
            public void onLoginFailed(VKAuthException exception) {
                Bundle bundle = new Bundle();
                // A failure carries only the web view error code under "ErrorCode", with no
                // message text.
                bundle.putInt("ErrorCode", exception.getWebViewError());
                notifyLoginFailed(bundle);
            }

            @Override
            public void onLogin(VKAccessToken token) {
                Bundle bundle = new Bundle();
                bundle.putString("Token", token.getAccessToken());
                // Token details go into a nested Bundle stored under "Data", while the token
                // string itself sits at top level under "Token".
                Bundle params = new Bundle();
                params.putInt("user_id", token.getUserId());
                params.putLong("created", token.getCreated());
                params.putString("secret", token.getSecret());
                params.putString("email", token.getEmail());
                bundle.putBundle(COMPLETED_BUNDLE_DATA, params);
                notifyLoginCompleted(bundle);

            }
        });
    }
}
