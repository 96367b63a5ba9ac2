/*
 * Supplies the Google sign-in layout and its sign-in or sign-out label to the shared login
 * fragment, and hands it the one shared GoogleProvider to run the login.
 */
package com.valvotro.framework.social.google;

import com.valvotro.framework.social.core.BaseLoginFragment;
import com.valvotro.framework.social.core.BaseLoginProvider;

/**
 * Google view (button or toggle) in layout
 * with login logic
 */
public class GoogleLoginFragment extends BaseLoginFragment {

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_google_login;
    }

    @Override
    protected int getSignInOutTextId(boolean isLoggedIn) {
        return isLoggedIn ? R.string.google_sign_out_button : R.string.google_sign_in_button;
    }

    @Override
    protected BaseLoginProvider getLoginProvider() {
        // Returns the shared instance, so every fragment and caller sees the same token and login
        // state.
        return GoogleProvider.getInstance();
    }
}
