/*
 * Supplies Moxy with a new CheckoutOrderView$$State whenever getViewState is called, so the
 * presenter's view commands go through that state object.
 */
package com.talroza.app_v2.mvp.presenters.checkout;

import com.talroza.app_v2.mvp.views.checkout.CheckoutOrderView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CheckoutOrderPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new CheckoutOrderView$$State();
  }
}
