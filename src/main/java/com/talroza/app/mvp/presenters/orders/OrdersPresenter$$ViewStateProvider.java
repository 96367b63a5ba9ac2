/*
 * Gives Moxy a new OrdersView$$State instance on each getViewState call, used as the view state
 * for OrdersPresenter.
 */
package com.talroza.app.mvp.presenters.orders;

import com.talroza.app.mvp.views.orders.OrdersView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OrdersPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrdersView$$State();
    }
}
