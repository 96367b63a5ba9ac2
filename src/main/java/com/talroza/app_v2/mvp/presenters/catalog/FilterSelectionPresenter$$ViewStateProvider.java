/*
 * Supplies Moxy with the view state for FilterSelectionPresenter by returning a new
 * FilterSelectionView$$State each time it is asked.
 */
package com.talroza.app_v2.mvp.presenters.catalog;

import com.talroza.app_v2.mvp.views.catalog.FilterSelectionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FilterSelectionPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new FilterSelectionView$$State();
	}

}
