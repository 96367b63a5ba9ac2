/*
 * Supplies the view state for RequestErrorDetailInfoPresenter: each call to getViewState returns a
 * new RequestErrorDetailInfoView$$State that carries the presenter's commands to the view.
 */
package com.talroza.app_v2.mvp.presenters.network_errors;

import com.talroza.app_v2.mvp.views.network_errors.RequestErrorDetailInfoView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RequestErrorDetailInfoPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RequestErrorDetailInfoView$$State();
    }
}
