/*
 * View contract adding a deprecated showData whose latest value is replayed to reattached views.
 */
package com.talroza.app.app;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface AppView<T> extends BaseView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    @Deprecated
    void showData(T data);
}
