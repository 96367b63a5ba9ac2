/*
 * Declares a screen that shows a list of debug items; its strategy keeps only the most recent list
 * for a view that attaches later.
 */
package com.talroza.app_v2.mvp.views.debug;

import com.talroza.app_v2.entities.debug.DebugInfoItem;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface DebugView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDebugInfo(List<DebugInfoItem> debugInfoItems);
}
