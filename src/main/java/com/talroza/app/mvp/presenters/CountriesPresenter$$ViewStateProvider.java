/*
 * Gives CountriesPresenter a fresh AppView$$State, which holds view commands for the presenter's
 * view.
 */
package com.talroza.app.mvp.presenters;

import com.talroza.app.app.AppView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CountriesPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// A new state object is returned on each call, so no command history is shared between
		// providers.
		return new AppView$$State<>();
	}
}
