/*
 * Supplies the CreateReviewPresenter with its view state: each call returns a new
 * CreateReviewView$$State, through which the presenter's view commands pass.
 */
package com.talroza.app_v2.mvp.presenters.product_reviews;

import com.talroza.app_v2.mvp.views.product_reviews.CreateReviewView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CreateReviewPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CreateReviewView$$State();
    }
}
