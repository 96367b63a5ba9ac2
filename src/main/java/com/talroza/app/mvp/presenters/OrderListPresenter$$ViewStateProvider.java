package com.talroza.app.mvp.presenters;

import com.talroza.app.mvp.views.OrderStatusListView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives OrderListPresenter its OrderStatusListView state for replaying commands.
 */
public class OrderListPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new OrderStatusListView$$State();
	}
}
