/*
 * Declares the calls a presenter can make on the pickup-point map screen, on top of the data,
 * error and visibility calls inherited from AppView, typed to a list of PickupPoint. Each
 * @StateStrategyType annotation picks how the view state keeps the call: AddToEndSingleStrategy
 * keeps the latest call for replay to views that attach later, and OneExecutionStateStrategy
 * delivers it once.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.app.AppView;
import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app.entities.order.PickupPointType;
import com.talroza.app.objects.google_places.Result;

import java.util.ArrayList;
import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PickupPointsMapView extends AppView<List<PickupPoint>> {

    /**
     * The selected point, info visibility and centre position are state to restore when a view
     * attaches again.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPickPoint(PickupPoint item, boolean isChoiceAvailable);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityPickPointInfo(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void moveCameraToCenter(float latitude, float longitude);

    /**
     * Camera moves, filter, places, errors, closing and confirmation are one-shot actions, so none
     * of them repeats on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void moveCameraToPosition(float latitude, float longitude);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFilter(ArrayList<PickupPointType> items);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPlaces(ArrayList<Result> places);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(Throwable throwable);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeByError();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void moveCameraToPositionWithZoom(float latitude, float longitude);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSuccessfulConfirmationOfPickupPointChoosing(int deliveryId, long chosenPointId);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPickupPointList(int deliveryId);
}
