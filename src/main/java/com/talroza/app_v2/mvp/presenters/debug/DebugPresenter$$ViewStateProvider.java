/*
 * Supplies the view state for DebugPresenter: each call to getViewState returns a new
 * DebugView$$State, the Moxy view state that relays commands to the attached views.
 */
package com.talroza.app_v2.mvp.presenters.debug;

import com.talroza.app_v2.mvp.views.debug.DebugView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DebugPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DebugView$$State();
    }
}
