/*
 * Supplies DeliveryPresenter with a new DeliveryView$$State to keep the commands sent to its view.
 */
package com.talroza.app.mvp.presenters;

import com.talroza.app.mvp.views.DeliveryView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DeliveryPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new DeliveryView$$State();
	}
}
