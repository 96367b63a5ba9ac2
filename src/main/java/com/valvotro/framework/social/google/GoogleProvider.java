/*
 * Signs a user in with Google through a Play services API client and keeps the resulting OAuth
 * token in shared preferences. init must run first: it sets the scope, opens the preferences,
 * builds the client with this object as its connection callbacks and registers for activity
 * results. login stores the activity and connects. onConnected then fetches a token on a new
 * thread and, on the main thread, saves it and reports completion or failure. A resolvable
 * connection failure opens a dialog on the stored activity, and that dialog's result either
 * reconnects or reports a cancel.
 */
package com.valvotro.framework.social.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.valvotro.framework.social.core.BaseLoginProvider;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Google login implementation
 */
public class GoogleProvider extends BaseLoginProvider implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    private static final String LOG_TAG = GoogleProvider.class.getSimpleName();
    private static GoogleProvider mInstance;
    private static String SHARED_PREFERENCES_NAME = GoogleProvider.class.getSimpleName();
    private static String SHARED_PREFERENCES_TOKEN_KEY = "GoogleTokenKey";
    public static final String BUNDLE_SCOPE = "SCOPE";

    /**
     * Creates the provider on first call only; init must still run before login or isLoggedIn,
     * because the client and preferences stay null until then.
     */
    public static GoogleProvider getInstance() {
        if (mInstance == null) {
            mInstance = new GoogleProvider();
        }
        return mInstance;
    }

    private SharedPreferences sharedPreferences;

    /**
     * Request code passed to startResolutionForResult; onActivityResult acts only on results that
     * carry it.
     */
    private static int GOOGLE_PROVIDER_REQUEST_CODE = 9000;
    /**
     * Activity from the latest login call, used to show the resolution dialog in
     * onConnectionFailed.
     */
    private Activity mLoginRequestActivity;
    private GoogleApiClient mGoogleApiClient;
    private String mScope;

    @Override
    public BaseLoginProvider init(Context context, Bundle settingsBundle) {
        Log.d(LOG_TAG, "init with " + context + " and " + settingsBundle);

        // Uses the BUNDLE_SCOPE key of the settings bundle, then the "scope" key, or plus.login when
        // both are absent or the bundle is null. The token request prefixes it with "oauth2:".
        if (settingsBundle != null)
            mScope = settingsBundle.getString(BUNDLE_SCOPE,
                    settingsBundle.getString("scope", "https://www.googleapis.com/auth/plus.login"));
        else
            mScope = "https://www.googleapis.com/auth/plus.login";

        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // Registration lets the resolution dialog's result reach onActivityResult.
        Manager.getInstance().addOnActivityResultListener(this);

        return this;
    }

    @Override
    public BaseLoginProvider login(Activity activity) {
        Log.d(LOG_TAG, "login with " + activity);

        mLoginRequestActivity = activity;

        // Listeners hear of the start before connecting, since the connection callbacks then
        // report completion or failure.
        notifyLoginStart();

        // The outcome arrives later through onConnected or onConnectionFailed, not from this call.
        mGoogleApiClient.connect();

        return this;
    }

    @Override
    public boolean wakeUpSession() {
        return false;
    }

    @Override
    public boolean isLoggedIn() {
        // With an empty default, a missing key and an empty stored token both count as logged out.
        return !sharedPreferences.getString(SHARED_PREFERENCES_TOKEN_KEY, "").equals("");
    }

    @Override
    public void logout() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(SHARED_PREFERENCES_TOKEN_KEY);
        editor.apply();
        // Disconnecting means the next login makes a fresh connection and token request.
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int responseCode, Intent data) {
        super.onActivityResult(activity, requestCode, responseCode, data);
        // A successful resolution retries the connection; any other response with this request
        // code, such as RESULT_CANCELED, reports failure, while other request codes are ignored
        // here.
        if (requestCode == GOOGLE_PROVIDER_REQUEST_CODE && responseCode == Activity.RESULT_OK) {
            mGoogleApiClient.connect();
        } else if (requestCode == GOOGLE_PROVIDER_REQUEST_CODE){
            Bundle error = new Bundle();
            error.putString("ErrorMessage", "User canceled dialog");
            notifyLoginFailed(error);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(LOG_TAG, "onConnected with " + bundle);

        // GoogleAuthUtil.getToken blocks, so it runs on a new thread and its result is handled on
        // the main thread.
        Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            subscriber.onStart();
            try {
                // The account name comes from the connected client, so this works only after the
                // connection has succeeded.
                subscriber.onNext(GoogleAuthUtil.getToken(mGoogleApiClient.getContext(),
                        Plus.AccountApi.getAccountName(mGoogleApiClient),
                        "oauth2:" + mScope));
            } catch (Exception e){
                subscriber.onError(e);
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Action1<String>) (result) -> {
                            // The token is stored before notifying, so isLoggedIn already returns
                            // true when listeners receive the Token bundle.
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString(SHARED_PREFERENCES_TOKEN_KEY, result);
                            editor.apply();

                            Bundle data = new Bundle();
                            data.putString("Token", result );
                            notifyLoginCompleted(data);},
                        (Action1<Throwable>) (e) -> {
                            // Any exception from the token request reaches listeners as its
                            // toString under ErrorMessage.
                            Bundle data = new Bundle();
                            data.putString("ErrorMessage", e.toString());
                            notifyLoginFailed(data);
                        }
                );
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Only logged; listeners are not notified.
        Log.d(LOG_TAG, "onConnectionSuspended with " + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(LOG_TAG, "onConnectionFailed with " + connectionResult );
        // A resolvable failure opens a dialog on the login activity, and its result comes back
        // through onActivityResult with GOOGLE_PROVIDER_REQUEST_CODE.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(mLoginRequestActivity, GOOGLE_PROVIDER_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, the provider simply tries to connect
                // again.
                mGoogleApiClient.connect();
            }
        } else {
            // An unresolvable failure reports both the result's text and its numeric error code.
            Bundle data = new Bundle();
            data.putString("ErrorMessage", connectionResult.toString());
            data.putInt("ErrorCode", connectionResult.getErrorCode());
            notifyLoginFailed(data);
        }
    }
}
