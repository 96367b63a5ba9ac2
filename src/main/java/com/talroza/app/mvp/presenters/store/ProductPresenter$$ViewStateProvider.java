/*
 * Gives Moxy the view state for ProductPresenter by creating a new ProductView$$State on every
 * getViewState call.
 */
package com.talroza.app.mvp.presenters.store;

import com.talroza.app.mvp.views.store.ProductView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ProductPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProductView$$State();
    }
}
