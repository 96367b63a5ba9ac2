/*
 * Declares the designer template group screen's own calls on top of AppView, whose data type here
 * is a list of DesignerGroup, and sets how the view state keeps each one. For the group selection
 * with its products, only the newest call is replayed after recreation; every other call here runs
 * once.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.app.AppView;
import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.entities.designer.DesignerItem;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface DesignerTemplateGroupsView extends AppView<List<DesignerGroup>> {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void groupSelected(Integer selectedPosition, List<DesignerItem> products);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void updateGroup(int positionGroup);

    /**
     * Overloads the two-argument groupSelected but is one-shot, so it is never replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void groupSelected(Integer selectedPosition);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showNetworkError(String error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void productSelected(int positionGroup, int positionProduct);
}
