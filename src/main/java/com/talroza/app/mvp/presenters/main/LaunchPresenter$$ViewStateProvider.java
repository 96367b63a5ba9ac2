/*
 * Gives Moxy a new LaunchView$$State instance on each getViewState call, which serves as the view
 * state for LaunchPresenter.
 */
package com.talroza.app.mvp.presenters.main;

import com.talroza.app.mvp.views.LaunchView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LaunchPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LaunchView$$State();
    }
}
