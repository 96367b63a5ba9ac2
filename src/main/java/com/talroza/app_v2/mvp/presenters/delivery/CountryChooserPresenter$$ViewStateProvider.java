/*
 * Supplies the view state for CountryChooserPresenter: each call to getViewState returns a new
 * CountryChooserView$$State, through which the presenter's view commands pass.
 */
package com.talroza.app_v2.mvp.presenters.delivery;

import com.talroza.app_v2.mvp.views.delivery.CountryChooserView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CountryChooserPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CountryChooserView$$State();
    }
}
