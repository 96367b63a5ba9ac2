/*
 * Shows a login screen whose sign-in and sign-out buttons follow the state of a provider that each
 * subclass supplies. onCreateView inflates the subclass layout, sets the text or visibility of
 * each button it finds from isLoggedIn(), and registers the fragment as a LoginListener.
 * onDestroyView unregisters it. Clicks call login or logout on the provider, and both clicks and
 * provider callbacks run refreshButtonState to bring the buttons back in line with the provider.
 */
package com.valvotro.framework.social.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

/**
 * Базовый класс фрагмента для использования стандартного согласования с провайдером
 *
 */
public abstract class BaseLoginFragment extends Fragment
        implements View.OnClickListener, BaseLoginProvider.LoginListener {
    /**
     * Any of these may be null when the layout has no view with the matching id, so every use is
     * null-checked.
     */
    private Button mSignInOutButton;
    private Button mSignInButton;
    private Button mSignOutButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(getFragmentLayoutId(), container, false);

        mSignInOutButton = (Button) v.findViewById(getSignInOutButtonId());
        mSignInButton = (Button) v.findViewById(getSignInButtonId());
        mSignOutButton = (Button) v.findViewById(getSignOutButtonId());

        // The initial state shows exactly one of the sign-in and sign-out buttons, and the
        // combined button's text matches the current state.
        boolean isLoggedIn = getLoginProvider().isLoggedIn();
        if (mSignInOutButton != null) {
            mSignInOutButton.setOnClickListener(this);
            mSignInOutButton.setText(getSignInOutTextId(isLoggedIn));
        }
        if (mSignInButton != null) {
            mSignInButton.setOnClickListener(this);
            mSignInButton.setVisibility(!isLoggedIn ? View.VISIBLE : View.GONE);
        }
        if (mSignOutButton != null) {
            mSignOutButton.setOnClickListener(this);
            mSignOutButton.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        }

        // Registration here is paired with removal in onDestroyView, so only a fragment with a
        // live view receives callbacks.
        getLoginProvider().addLoginListener(this);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // getLoginProvider() must return the same instance here as in onCreateView; otherwise this
        // removal misses and the old provider keeps a reference to the fragment.
        getLoginProvider().removeLoginListener(this);
    }

    @Override
    public void onClick(View v) {
        // The ids are checked in order, so if a subclass returns the same id for two buttons, the
        // earlier branch handles the click.
        if (v.getId() == getSignInOutButtonId()) {
            if (getLoginProvider().isLoggedIn()) {
                getLoginProvider().logout();
            } else {
                getLoginProvider().login(getActivity());
            }
            // This reflects whatever isLoggedIn() reports right after the call, and the login
            // callbacks refresh the buttons again when the provider reports a result.
            refreshButtonState();
        } else if (v.getId() == getSignInButtonId()) {
            // No refresh here, because the buttons change when onLoginCompleted or onLoginFailed
            // arrives.
            getLoginProvider().login(getActivity());
        } else if (v.getId() == getSignOutButtonId()) {
            getLoginProvider().logout();
            // LoginListener has no logout callback, so all buttons are refreshed here directly.
            refreshButtonState();
        }
    }

    /**
     * Nothing changes on start, so the buttons keep their previous state until the login completes
     * or fails.
     */
    @Override
    public void onLoginStart(BaseLoginProvider provider) {

    }

    @Override
    public void onLoginCompleted(BaseLoginProvider provider, Bundle bundle) {
        refreshButtonState();
    }

    @Override
    public void onLoginFailed(BaseLoginProvider provider, Bundle bundle) {
        refreshButtonState();
    }

    //region abstract methods

    protected abstract int getFragmentLayoutId();

    protected abstract BaseLoginProvider getLoginProvider();

    //endregion

    //region common button resources

    protected int getSignInOutButtonId() {
        return R.id.sign_in_out_button;
    }

    /**
     * When logged in, the combined button offers sign-out; otherwise it offers sign-in.
     */
    protected int getSignInOutTextId(boolean isLoggedIn) {
        return isLoggedIn ? R.string.sign_out_button : R.string.sign_in_button;
    }

    protected int getSignInButtonId() {
        return R.id.sign_in_button;
    }

    protected int getSignOutButtonId() {
        return R.id.sign_out_button;
    }

    //endregion

    //region private methods

    /**
     * Обновляет состояние кнопок. Вызывается при получении ответа от провайдера
     */
    private void refreshButtonState() {
        // The state is read once, so all three buttons are updated from the same value.
        boolean isLoggedIn = getLoginProvider().isLoggedIn();

        if (mSignInOutButton != null)
            mSignInOutButton.setText(getSignInOutTextId(isLoggedIn));
        if (mSignOutButton != null)
            mSignOutButton.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        if (mSignInButton != null)
            mSignInButton.setVisibility(!isLoggedIn ? View.VISIBLE : View.GONE);
    }

    //endregion
}
