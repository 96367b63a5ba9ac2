package com.talroza.app.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.talroza.app.entities.UserProfile;
import com.talroza.app.mvp.models.UserModel;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.network.Requests;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.network.ServerErrorException;
import com.talroza.app_v2.entities.wrapper.user.UserProfileWrapper;
import com.talroza.app_v2.login_providers.FacebookLoginProvider;
import com.talroza.app_v2.login_providers.VkLoginProvider;
import com.valvotro.framework.social.core.BaseLoginProvider;
import com.valvotro.framework.social.google.GoogleProvider;

/**
 * Signs the user in to the shop's server, with e-mail and password (SiteLoginProvider) or through
 * a social network (VK, Facebook, Google): the network's login gives its user id, which is
 * exchanged for the shop's tokens; when the server needs an e-mail the network did not give, the
 * screen is asked for one (AuthCallback.enterEmail, answered by enterEmail). After the tokens, the
 * profile is loaded and the user's name and e-mail are saved, and the screen is told onSuccess.
 * <p>
 * The screens hand over their lifecycle and activity results; they are passed on to the social
 * provider in use, since AuthActivity does not pass them to the providers itself.
 */
public class AuthProvider implements BaseLoginProvider.LoginListener {

    public interface AuthCallback {
        /**
         * The social network's login succeeded; network is the service name, such as "vkontakte".
         */
        void onSocialAuth(String network);

        void onSuccess();

        void onError(String message);

        void onError(Throwable t);

        /**
         * Sign-in or sign-up with e-mail succeeded.
         */
        void onEmailAuth();

        void onEmailAuthFailed();

        /**
         * The server needs the user's e-mail: the screen asks for it and calls enterEmail.
         */
        void enterEmail();

        void setWaitingVisibility(boolean value);
    }

    private final AuthCallback callback;

    /**
     * The outcomes of a login are handled after the provider has told all its listeners: the
     * screens remove the listener from their callbacks, which must not happen while the provider
     * goes through its list.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The social provider whose login runs; it gets the lifecycle and activity results.
     */
    private BaseLoginProvider provider;

    /**
     * The social sign-in waiting for an e-mail.
     */
    private String pendingService;
    private String pendingUid;

    public AuthProvider(AuthCallback callback) {
        this.callback = callback;
    }

    //region life cycle

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        if (provider != null) {
            provider.onCreate(activity, savedInstanceState);
        }
    }

    public void onResume(Activity activity) {
        if (provider != null) {
            provider.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        if (provider != null) {
            provider.onPause(activity);
        }
    }

    public void onDestroy(Activity activity) {
        if (provider != null) {
            provider.onDestroy(activity);
        }
    }

    public void onResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (provider != null) {
            provider.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    //endregion

    //region listeners

    /**
     * Listens to every provider: the e-mail form and each social network.
     */
    public void addLoginListener() {
        addListener(SiteLoginProvider.getInstance());
        addListener(VkLoginProvider.getInstance());
        addListener(FacebookLoginProvider.getInstance());
        addListener(GoogleProvider.getInstance());
    }

    public void removeLoginListener() {
        SiteLoginProvider.getInstance().removeLoginListener(this);
        VkLoginProvider.getInstance().removeLoginListener(this);
        FacebookLoginProvider.getInstance().removeLoginListener(this);
        GoogleProvider.getInstance().removeLoginListener(this);
    }

    public void addVkListener() {
        addListener(VkLoginProvider.getInstance());
    }

    public void addFBListener() {
        addListener(FacebookLoginProvider.getInstance());
    }

    public void addGoogleListener() {
        addListener(GoogleProvider.getInstance());
    }

    private void addListener(BaseLoginProvider loginProvider) {
        // Removed first, so that a second add does not report every result twice.
        loginProvider.removeLoginListener(this);
        loginProvider.addLoginListener(this);
    }

    //endregion

    //region logins

    public void loginVk(Activity activity) {
        login(VkLoginProvider.getInstance(), activity);
    }

    public void loginFB(Activity activity) {
        login(FacebookLoginProvider.getInstance(), activity);
    }

    public void loginGL(Activity activity) {
        login(GoogleProvider.getInstance(), activity);
    }

    private void login(BaseLoginProvider loginProvider, Activity activity) {
        provider = loginProvider;
        loginProvider.login(activity);
    }

    /**
     * Signs in when signIn is true, else signs up. LoginActivity passes its isRegist(), which is
     * true on the sign-in tab.
     */
    public void registerOrLogin(String email, String password, boolean signIn) {
        if (signIn) {
            SiteLoginProvider.getInstance().login(email, password);
        } else {
            SiteLoginProvider.getInstance().register(email, password);
        }
    }

    /**
     * The e-mail the screen asked for (after enterEmail): the social sign-in is tried again with it.
     */
    public void enterEmail(String email) {
        if (pendingService == null) {
            return;
        }
        callback.setWaitingVisibility(true);
        exchangeSocialLogin(pendingService, pendingUid, email);
    }

    //endregion

    //region BaseLoginProvider.LoginListener

    @Override
    public void onLoginStart(BaseLoginProvider loginProvider) {
        callback.setWaitingVisibility(true);
    }

    @Override
    public void onLoginCompleted(final BaseLoginProvider loginProvider, final Bundle bundle) {
        handler.post(() -> onCompleted(loginProvider, bundle));
    }

    @Override
    public void onLoginFailed(final BaseLoginProvider loginProvider, final Bundle bundle) {
        handler.post(() -> onFailed(loginProvider, bundle));
    }

    //endregion

    private void onCompleted(BaseLoginProvider loginProvider, Bundle bundle) {
        if (loginProvider instanceof SiteLoginProvider) {
            callback.onEmailAuth();
            onServerLogin(bundle.getString(SiteLoginProvider.COMPLETED_BUNDLE_EMAIL));
            return;
        }
        String service = getServiceName(loginProvider);
        callback.onSocialAuth(service);

        String uid = bundle.getString(BaseLoginProvider.COMPLETED_BUNDLE_TOKEN);
        String email = null;
        Bundle vkData = bundle.getBundle(VkLoginProvider.COMPLETED_BUNDLE_DATA);
        if (vkData != null) {
            uid = String.valueOf(vkData.getInt("user_id"));
            email = vkData.getString("email");
        } else if (loginProvider instanceof FacebookLoginProvider && AccessToken.getCurrentAccessToken() != null) {
            uid = AccessToken.getCurrentAccessToken().getUserId();
        }
        exchangeSocialLogin(service, uid, email);
    }

    private void onFailed(BaseLoginProvider loginProvider, Bundle bundle) {
        callback.setWaitingVisibility(false);
        String message = bundle != null ? bundle.getString(BaseLoginProvider.FAILED_BUNDLE_ERROR_MESSAGE) : null;
        if (loginProvider instanceof SiteLoginProvider) {
            callback.onEmailAuthFailed();
            Throwable error = (Throwable) bundle.getSerializable(SiteLoginProvider.FAILED_BUNDLE_ERROR);
            if (message != null) {
                callback.onError(message);
            } else {
                callback.onError(error != null ? error : new Throwable());
            }
        } else {
            // The networks' own messages are not for the user: the screen shows its common text.
            callback.onError(new Throwable(message));
        }
    }

    /**
     * Exchanges the network's user id (and e-mail when known) for the shop's tokens. A refusal
     * when no e-mail was given asks the screen for one.
     */
    private void exchangeSocialLogin(final String service, final String uid, final String email) {
        ServerAPI.authenticateSocial(service, uid, email, null, null).subscribe(token -> {
            pendingService = null;
            pendingUid = null;
            onServerLogin(email);
        }, throwable -> {
            callback.setWaitingVisibility(false);
            if (throwable instanceof ServerErrorException && (email == null || email.isEmpty())) {
                pendingService = service;
                pendingUid = uid;
                callback.enterEmail();
            } else if (throwable instanceof ServerErrorException) {
                callback.onError(throwable.getMessage());
            } else {
                callback.onError(throwable);
            }
        });
    }

    /**
     * The tokens are saved: the profile is loaded (and kept by UserModelProd) and the user's name
     * and e-mail saved for the menu and the forms. Without the profile, the e-mail used is saved.
     */
    private void onServerLogin(final String email) {
        final UserModelProd userModel = new UserModelProd();
        userModel.loadProfile(new UserModel.LoadProfileCallback() {
            @Override
            public void onSuccess(UserProfile profile) {
                UserProfileWrapper name = new UserProfileWrapper(profile);
                userModel.saveUserInfo(emptyToNull(name.getFirstName()), emptyToNull(name.getLastName()),
                        profile.getEmail() != null ? profile.getEmail() : email, profile.getPhone(), null);
                callback.setWaitingVisibility(false);
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable error) {
                userModel.saveUserInfo(null, null, email, null, null);
                callback.setWaitingVisibility(false);
                callback.onSuccess();
            }
        });
    }

    private static String getServiceName(BaseLoginProvider loginProvider) {
        if (loginProvider instanceof FacebookLoginProvider) {
            return Requests.AUTHENTICATE_SERVICE_VALUE_FACEBOOK;
        } else if (loginProvider instanceof GoogleProvider) {
            return Requests.AUTHENTICATE_SERVICE_VALUE_GOOGLE;
        }
        return Requests.AUTHENTICATE_SERVICE_VALUE_VKONTAKTE;
    }

    private static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
