/*
 * Gives MenuPresenter a new MenuView$$State for the commands sent to its view.
 */
package com.talroza.app.mvp.presenters;

import com.talroza.app.mvp.views.MenuView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MenuPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new MenuView$$State();
	}
}
