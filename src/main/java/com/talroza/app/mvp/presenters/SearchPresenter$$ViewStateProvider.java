package com.talroza.app.mvp.presenters;

import com.talroza.app.mvp.views.SearchView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a fresh SearchView$$State to hold this presenter's view commands.
 */
public class SearchPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SearchView$$State();
    }

}
