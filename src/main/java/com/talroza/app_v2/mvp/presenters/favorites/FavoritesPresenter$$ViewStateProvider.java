package com.talroza.app_v2.mvp.presenters.favorites;

import com.talroza.app_v2.mvp.views.favorites.FavoritesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FavoritesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Returns a new FavoritesView$$State on each call; none is cached here.
        return new FavoritesView$$State();
    }
}
