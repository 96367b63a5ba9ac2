/*
 * Tells Moxy which view state backs RateProductsPresenter: each call returns a new
 * RateProductsView$$State, through which the presenter's view commands pass.
 */
package com.talroza.app_v2.mvp.presenters.product_reviews.rate_products;

import com.talroza.app_v2.mvp.views.product_reviews.rate_products.RateProductsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RateProductsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RateProductsView$$State();
    }
}
