/*
 * Supplies the cart-independent auth screen's Moxy view state: each getViewState call returns a
 * new AuthView$$State for AuthPresenter to send view commands through.
 */
package com.talroza.app.mvp.presenters.auth;

import com.talroza.app.mvp.views.auth.AuthView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AuthPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AuthView$$State();
    }
}
