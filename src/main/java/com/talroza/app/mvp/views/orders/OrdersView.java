/*
 * Declares the calls a presenter makes on the orders screen, fixes AppView's data type to a list
 * of objects, and gives each call a queue strategy: the order list replaces all held state, the
 * loading error keeps only its latest value, and the rest run once.
 */
package com.talroza.app.mvp.views.orders;

import com.talroza.app.app.AppView;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.ShortOrder;
import com.talroza.app_v2.entities.network.ErrorInfo;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface OrdersView extends AppView<List<Object>> {
    @StateStrategyType(SingleStateStrategy.class)
    void showOrders(List<ShortOrder> orders);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showOrdersError(String error);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContentLoadingError(ErrorInfo error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessageAboutOrdersFirstPageLoadingStart();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessageAboutOrdersFirstPageLoadingStop();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showOrderStatus(Order order);

}
