/*
 * Gives Moxy a new ConstructorView$$State each time one is requested, so ConstructorPresenter has
 * a view-state object for its view commands.
 */
package com.talroza.app_v2.constructor.mvp.presenter;

import com.talroza.app_v2.constructor.mvp.view.ConstructorView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ConstructorPresenter$$ViewStateProvider extends ViewStateProvider {
    public MvpViewState<? extends MvpView> getViewState() {
        return new ConstructorView$$State();
    }
}
