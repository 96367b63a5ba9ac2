/*
 * Gives Moxy a new CatalogView$$State on each getViewState call, and the catalog presenter's
 * commands to its view go through that state object.
 */
package com.talroza.app_v2.mvp.presenters.catalog;

import com.talroza.app_v2.mvp.views.catalog.CatalogView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CatalogPresenter$$ViewStateProvider extends ViewStateProvider {
   public CatalogPresenter$$ViewStateProvider() {
   }

   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new CatalogView$$State();
   }
}
