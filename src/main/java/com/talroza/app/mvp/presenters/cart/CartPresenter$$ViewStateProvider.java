/*
 * Supplies the cart screen's Moxy view state: each getViewState call returns a new CartView$$State
 * for CartPresenter to send view commands through.
 */
package com.talroza.app.mvp.presenters.cart;

import com.talroza.app.mvp.views.cart.CartView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CartPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CartView$$State();
    }
}
