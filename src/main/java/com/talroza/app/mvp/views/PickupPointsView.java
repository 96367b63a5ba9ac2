/*
 * Declares the pickup-point list screen: the AppView calls typed to List<Object>, plus closing on
 * error and confirming a chosen point, both delivered once.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.app.AppView;

import java.util.List;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PickupPointsView extends AppView<List<Object>> {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeByError();
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSuccessfulConfirmationOfPickupPointChoosing(int deliveryId, long chosenPointId);
}
