/*
 * Declares the calls that can be made on LaunchView, each annotated with the strategy that decides
 * whether it is replayed when a view re-attaches. openScreen, showLocationOnboarding and
 * showUnsupportedAndroidApiMessage are one-shot; the visibility, message and cart-count calls keep
 * their latest value.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.entities.deeplink.DeepLink;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface LaunchView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openScreen(DeepLink deepLink);

    /**
     * Changing a strategy here must be matched in LaunchView$$State, whose command constructors
     * name their strategy themselves.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setLoadingVisibility(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setContentVisibility(boolean visibility);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLocationOnboarding();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showUnsupportedAndroidApiMessage();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMessageAboutAppAvailabilityStatus(String text);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showNumberOfItemsInCart(int number);
}
