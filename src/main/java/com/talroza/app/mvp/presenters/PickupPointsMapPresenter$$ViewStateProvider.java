/*
 * Supplies Moxy with a new PickupPointsMapView$$State whenever the presenter asks for a view state
 * to hold commands for its view.
 */
package com.talroza.app.mvp.presenters;

import com.talroza.app.mvp.views.PickupPointsMapView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PickupPointsMapPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PickupPointsMapView$$State();
    }

}
