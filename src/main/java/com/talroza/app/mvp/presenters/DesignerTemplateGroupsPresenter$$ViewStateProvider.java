/*
 * Gives DesignerTemplateGroupsPresenter a new DesignerTemplateGroupsView$$State for its view
 * commands.
 */
package com.talroza.app.mvp.presenters;

import com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DesignerTemplateGroupsPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new DesignerTemplateGroupsView$$State();
	}
}
