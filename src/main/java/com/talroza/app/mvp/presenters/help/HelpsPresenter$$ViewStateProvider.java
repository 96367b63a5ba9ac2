/*
 * Supplies the presenter's view state by returning a new HelpsView$$State, cast raw to match the
 * wildcard return type.
 */
package com.talroza.app.mvp.presenters.help;

import com.talroza.app.mvp.views.help.HelpsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class HelpsPresenter$$ViewStateProvider extends ViewStateProvider {
  @SuppressWarnings("unchecked")
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return (MvpViewState) new HelpsView$$State();
  }
}
