package com.talroza.app.mvp.presenters.main;

import com.talroza.app.mvp.views.MainView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Supplies a fresh MainView$$State, which Moxy uses to hold and replay view commands.
 */
public class MainPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MainView$$State();
    }
}
