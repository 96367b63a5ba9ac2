/*
 * Extends BaseView with authComplete and showCompletionOfAuthError, each delivered once, even when
 * issued while no view is attached.
 */
package com.talroza.app.mvp.views.auth;

import com.talroza.app.app.BaseView;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface AuthView extends BaseView{
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCompletionOfAuthError(String error);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void authComplete();
}
