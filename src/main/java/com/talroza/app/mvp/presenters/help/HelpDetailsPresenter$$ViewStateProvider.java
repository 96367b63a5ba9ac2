/*
 * Supplies the presenter's view state by returning a new HelpDetailsView$$State, cast raw so it
 * fits the wildcard return type.
 */
package com.talroza.app.mvp.presenters.help;

import com.talroza.app.mvp.views.help.HelpDetailsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class HelpDetailsPresenter$$ViewStateProvider extends ViewStateProvider {
  @SuppressWarnings("unchecked")
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return (MvpViewState) new HelpDetailsView$$State();
  }
}
