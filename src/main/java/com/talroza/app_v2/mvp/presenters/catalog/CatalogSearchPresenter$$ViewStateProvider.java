/*
 * Gives Moxy a new CatalogSearchView$$State on each getViewState call, and the search presenter's
 * commands to its view go through that state object.
 */
package com.talroza.app_v2.mvp.presenters.catalog;

import com.talroza.app_v2.mvp.views.catalog.CatalogSearchView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CatalogSearchPresenter$$ViewStateProvider extends ViewStateProvider {
   public CatalogSearchPresenter$$ViewStateProvider() {
   }

   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new CatalogSearchView$$State();
   }
}
