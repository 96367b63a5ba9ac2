// Stand-in for the VK SDK's entry point: sign-in signs in the local account of VKLocalData and hands its token back through the activity's onActivityResult; requests are answered from VKLocalData; no network.
package com.vk.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;
import com.vk.api.sdk.exceptions.VKAuthException;
import com.vk.api.sdk.requests.VKRequest;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Collection;

public final class VK {

    private static final String TAG = "VK";
    private static final int AUTH_REQUEST_CODE = 282;
    private static final String EXTRA_USER_ID = "vk_user_id";
    private static final String EXTRA_ACCESS_TOKEN = "vk_access_token";
    private static final String EXTRA_EMAIL = "vk_email";
    private static final String EXTRA_CREATED = "vk_created";

    private static final SecureRandom random = new SecureRandom();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Context context;
    private static int appId;
    private static VKAccessToken token;

    private VK() {
    }

    /** Like the SDK, needs the app id in the app's resources: {@code <integer name="com_vk_sdk_AppId">}. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        int id = app.getResources().getIdentifier("com_vk_sdk_AppId", "integer", app.getPackageName());
        if (id == 0) {
            throw new IllegalStateException("<integer name=\"com_vk_sdk_AppId\"> is not found in the app's resources");
        }
        VK.context = app;
        appId = app.getResources().getInteger(id);
    }

    /**
     * Signs the local account in with the given scopes and hands the result to the activity as the sign-in screen
     * would: through its onActivityResult, on the main thread, with the SDK's request code.
     */
    public static void login(final Activity activity, Collection<VKScope> scopes) {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        StringBuilder accessToken = new StringBuilder();
        for (byte b : bytes) {
            accessToken.append(String.format("%02x", b));
        }
        final Intent data = new Intent();
        data.putExtra(EXTRA_USER_ID, VKLocalData.getAccountUserId());
        data.putExtra(EXTRA_ACCESS_TOKEN, accessToken.toString());
        if (scopes.contains(VKScope.EMAIL)) {
            data.putExtra(EXTRA_EMAIL, VKLocalData.getAccountEmail());
        }
        data.putExtra(EXTRA_CREATED, System.currentTimeMillis());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, AUTH_REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("sign-in result not delivered", e);
                }
            }
        });
    }

    /** True when the result was the sign-in's; then the callback hears of the token or of the failure. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKAuthCallback callback) {
        if (requestCode != AUTH_REQUEST_CODE) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null || !data.hasExtra(EXTRA_ACCESS_TOKEN)) {
            callback.onLoginFailed(new VKAuthException(0, null));
            return true;
        }
        VKAccessToken signedIn = new VKAccessToken(data.getIntExtra(EXTRA_USER_ID, 0),
                data.getStringExtra(EXTRA_ACCESS_TOKEN), data.getStringExtra(EXTRA_EMAIL),
                data.getLongExtra(EXTRA_CREATED, 0));
        synchronized (VK.class) {
            token = signedIn;
        }
        callback.onLogin(signedIn);
        return true;
    }

    public static synchronized boolean isLoggedIn() {
        return token != null;
    }

    public static synchronized void logout() {
        token = null;
    }

    /** Answers the request from VKLocalData; the callback, if any, hears on the main thread. */
    public static <T> void execute(VKRequest<T> request, final VKApiCallback<T> callback) {
        Integer userId;
        synchronized (VK.class) {
            userId = token == null ? null : token.getUserId();
        }
        T result = null;
        Exception error = null;
        try {
            JSONObject answer = VKLocalData.answer(request.getMethod(), request.getParams(), userId);
            result = request.parse(answer);
        } catch (Exception e) {
            Log.w(TAG, request.getMethod() + " failed", e);
            error = e;
        }
        if (callback == null) {
            return;
        }
        final T success = result;
        final Exception failure = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    callback.fail(failure);
                } else {
                    callback.success(success);
                }
            }
        });
    }
}
