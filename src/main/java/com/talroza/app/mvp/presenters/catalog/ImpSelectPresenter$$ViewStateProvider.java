/*
 * Supplies the presenter's view state by returning a new ImpSelectView$$State, cast raw so it fits
 * the wildcard return type.
 */
package com.talroza.app.mvp.presenters.catalog;

import com.talroza.app.mvp.views.select.ImpSelectView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ImpSelectPresenter$$ViewStateProvider extends ViewStateProvider {
  @SuppressWarnings("unchecked")
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return (MvpViewState) new ImpSelectView$$State();
  }
}
