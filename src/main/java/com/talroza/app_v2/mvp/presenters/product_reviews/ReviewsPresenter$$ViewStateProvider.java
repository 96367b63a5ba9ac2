/*
 * Supplies the ReviewsPresenter with its view state: each call returns a new ReviewsView$$State
 * instance.
 */
package com.talroza.app_v2.mvp.presenters.product_reviews;

import com.talroza.app_v2.mvp.views.product_reviews.ReviewsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ReviewsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ReviewsView$$State();
    }
}
