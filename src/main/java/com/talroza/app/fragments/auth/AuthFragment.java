/*
 * Shows the login screen, with social network buttons and an email option. Social login is handed
 * to an AuthProvider that is created in onCreate. The fragment forwards its lifecycle calls and
 * activity results to that provider, and the provider reports back through the AuthCallback
 * methods. Those callbacks log analytics, show errors or pass success to the presenter.
 * authComplete finishes the hosting activity with RESULT_OK and, depending on a caller code stored
 * in the arguments, opens the profile. The email dialog is held back while the fragment is paused
 * and shown again from onResume.
 */
package com.talroza.app.fragments.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talroza.app.R;
import com.talroza.app.activities.LoginActivity;
import com.talroza.app.activities.ProfileActivity;
import com.talroza.app.analytics.screens.AuthScreenAnalytics;
import com.talroza.app.app.AppWithTitleFragment;
import com.talroza.app.auth.AuthProvider;
import com.talroza.app.fragments.dialogs.EnterEmailDialogFragment;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.mvp.presenters.auth.AuthPresenter;
import com.talroza.app.mvp.views.auth.AuthView;
import com.talroza.app_v2.mvp.model.favorites.prod.FavoriteModelProd;
import com.talroza.app_v2.utils.SocialNetworkUtils;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class AuthFragment
        extends AppWithTitleFragment
        implements AuthView, AuthProvider.AuthCallback, EnterEmailDialogFragment.EnterEmailListener {

    @InjectPresenter
    AuthPresenter presenter;

    /**
     * Injects the production cart and favorites singletons into each presenter that the binder
     * asks for.
     */
    @ProvidePresenter
    public AuthPresenter provideAuthPresenter() {
        AuthPresenter authPresenter = new AuthPresenter();
        authPresenter.setCartModel(CartModelProd.getInstance());
        authPresenter.setFavoriteModel(FavoriteModelProd.getInstance());
        return authPresenter;
    }

    private AuthProvider authProvider;

    /**
     * The caller code must not be null, because putInt unboxes it. authComplete later reads it
     * back: -1 opens the profile.
     */
    public static AuthFragment instance(Integer fragmentCalling) {
        AuthFragment fragment = new AuthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentCalling", fragmentCalling);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is created here, before any view exists, so the click listeners and
        // lifecycle forwarding below can rely on it. It is released in onDestroyView.
        authProvider = new AuthProvider(this);
        authProvider.onCreate(getActivity(), savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auth, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.vk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A login listener is registered just before each login call. It is removed again
                // in onSocialAuth and in both onError overloads.
                authProvider.addVkListener();
                authProvider.loginVk(getActivity());
            }
        });
        View fbView = view.findViewById(R.id.fb);
        // The Facebook button is shown only when the utility reports that Facebook login is
        // available.
        fbView.setVisibility(SocialNetworkUtils.INSTANCE.isFacebookLoginAvailable() ? View.VISIBLE : View.GONE);
        fbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authProvider.addFBListener();
                authProvider.loginFB(getActivity());
            }
        });

        View glView = view.findViewById(R.id.gl);
        SocialNetworkUtils.INSTANCE.isGoogleLoginAvailable();
        // Google login button is hidden regardless of availability
        glView.setVisibility(View.GONE);
        glView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authProvider.addGoogleListener();
                authProvider.loginGL(getActivity());
            }
        });
        view.findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthScreenAnalytics.onClickEmail();
                // Turning this off stops a social-auth callback that arrives before the next
                // onResume from logging a new social login. onResume sets it back to true.
                needSendAnalytics = false;
                LoginActivity.open(getActivity());
            }
        });
    }

    @Override
    protected String getTitle() {
        return getString(R.string.login);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        authProvider.onDestroy(getActivity());
    }

    private boolean needSendAnalytics = true;

    @Override
    public void onSocialAuth(String socialNetwork) {
        authProvider.removeLoginListener();
        if (needSendAnalytics) {
            AuthScreenAnalytics.onNewAuthSocial(socialNetwork);
        }
    }

    @Override
    public void onSuccess() {
        // Success is only forwarded to the presenter. Unlike the error paths, the login listener
        // is not removed here.
        presenter.onAuthSuccess();
    }

    @Override
    public void onError(String str) {
        authProvider.removeLoginListener();
        showMessageError(str);
    }

    @Override
    public void onError(Throwable e) {
        authProvider.removeLoginListener();
        showMessageError(e);
    }

    @Override
    public void onEmailAuth() {

    }

    @Override
    public void onEmailAuthFailed() {

    }

    /**
     * enterEmail sets needEnterEmail while the fragment is paused, so the dialog is not shown
     * after state has been saved. onResume replays the request.
     */
    private boolean needEnterEmail = false;
    private boolean isStateAlreadySaved = false;

    @Override
    public void enterEmail() {
        if (isStateAlreadySaved) {
            needEnterEmail = true;
        } else {
            needEnterEmail = false;
            EnterEmailDialogFragment.show(getChildFragmentManager());
        }
    }

    @Override
    public void onEnterEmail(final String email) {
        authProvider.enterEmail(email);
    }

    @Override
    public void onCancel() {
        setWaitingVisibility(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        authProvider.onResult(getActivity(), requestCode, resultCode, data);
        // Every result goes to the provider first. An OK result from LoginActivity completes
        // authentication. Any cancelled result, whatever its request code, only hides the waiting
        // indicator.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.LOGIN_ACTIVITY_REQUEST_CODE) {
            authComplete();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            setWaitingVisibility(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        authProvider.onResume(getActivity());
        needSendAnalytics = true;
        isStateAlreadySaved = false;
        // This replays a dialog request that was deferred during onPause. isStateAlreadySaved has
        // already been cleared, so the dialog is shown now.
        if (needEnterEmail) {
            enterEmail();
        }
        AuthScreenAnalytics.showNewScreen();
    }

    @Override
    public void onPause() {
        super.onPause();
        isStateAlreadySaved = true;
        authProvider.onPause(getActivity());
    }

    @Override
    public void authComplete() {
        Activity activity = getActivity();
        // A detached fragment has no activity, so nothing happens.
        if (activity == null) {
            return;
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();

        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // If the key is missing, getInt returns 0, which takes the default branch. For example,
        // instance(-1) finishes the activity and then opens the profile, while instance(3) only
        // finishes it.
        Integer fragmentCalling = args.getInt("fragmentCalling");
        switch (fragmentCalling) {
            case -1: {
                ProfileActivity.openProfile();
            }
            break;
            default: {
            }
            break;
        }
    }

    @Override
    public void showCompletionOfAuthError(String str) {
        // The error is shown with a repeat option. Clicking it reaches onClickMessages, which
        // retries onAuthSuccess.
        setOnClickListener((String) null);
        showMessageErrorWithRepeat(str);
    }

    @Override
    public void setWaitingVisibility(boolean visibility) {
        super.setWaitingVisibility(visibility);
        if (visibility) {
            // The progress dialog cannot be dismissed by the user. It is hidden through onCancel
            // or a cancelled activity result.
            getProgressDialog().setCancelable(false);
        }
    }

    @Override
    public void onClickMessages(String key) {
        // The retry ignores the key and always calls onAuthSuccess again.
        presenter.onAuthSuccess();
    }
}
