/*
 * Supplies Moxy with the view state for CreateDesignPresenter by returning a new
 * CreateDesignView$$State on each call.
 */
package com.talroza.app_v2.constructor.mvp.presenter;

import com.talroza.app_v2.constructor.mvp.view.CreateDesignView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CreateDesignPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CreateDesignView$$State();
    }

}
