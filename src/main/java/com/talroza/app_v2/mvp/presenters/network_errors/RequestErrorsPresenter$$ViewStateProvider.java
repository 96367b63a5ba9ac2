/*
 * Supplies the view state for RequestErrorsPresenter: each call to getViewState returns a new
 * RequestErrorsView$$State, through which the list and visibility commands reach the view.
 */
package com.talroza.app_v2.mvp.presenters.network_errors;

import com.talroza.app_v2.mvp.views.network_errors.RequestErrorsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RequestErrorsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RequestErrorsView$$State();
    }
}
