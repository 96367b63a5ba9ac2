/*
 * Supplies the presenter's Moxy view state, a new ConstructorProductView$$State, which stores view
 * commands and replays them to attached views.
 */
package com.talroza.app_v2.constructor.mvp.presenter;

import com.talroza.app_v2.constructor.mvp.view.ConstructorProductView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ConstructorProductPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ConstructorProductView$$State();
    }
}
