/*
 * Adds to SelectView a one-time report of a chosen item, not replayed once delivered.
 */
package com.talroza.app.mvp.views.select;

import com.talroza.app.entities.select.SelectItem;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ImpSelectView extends SelectView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void catalogItemSelected(SelectItem item);
}
