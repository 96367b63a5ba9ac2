/*
 * Declares four calls for OrderStatusListView: showOrderStatus, setVisibleOrderInfo and
 * showOrderInfo keep their latest value for replay, while copyTrackNumber is one-shot and is not
 * repeated on re-attach.
 */
package com.talroza.app.mvp.views;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface OrderStatusListView extends MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showOrderStatus(List<Object> data);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void setVisibleOrderInfo(boolean visibility);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showOrderInfo(int deliveryType, String trackingUrl, String trackingNumber);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void copyTrackNumber(String orderedDeliveryNumber);
}
