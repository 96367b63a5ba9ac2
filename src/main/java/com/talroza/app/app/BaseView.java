/*
 * Minimal view contract shared by the presenters. The strategy annotations make the generated view
 * state replay only the latest of each visibility call to a reattached view, while showError is
 * delivered once.
 */
package com.talroza.app.app;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface BaseView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityContent(boolean visibility);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String errorTitle);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityLoading(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setWaitingVisibility(boolean visibility);
}
