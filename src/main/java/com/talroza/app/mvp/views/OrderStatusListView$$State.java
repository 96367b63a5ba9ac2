/*
 * Queues OrderStatusListView calls and forwards each one to every attached view, so a view that
 * attaches later is replayed the current order status list, order-info visibility and order info.
 * Three methods keep only their latest call; copyTrackNumber is one-shot and leaves the queue once
 * delivered. Each method records its command first, returns early without views, and calls
 * afterApply only after the views have been called.
 */
package com.talroza.app.mvp.views;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OrderStatusListView$$State extends MvpViewState<OrderStatusListView> implements OrderStatusListView {
    @Override
    public void showOrderStatus(List<Object> data) {
        // The list is passed by reference into the command, so replay shows its contents as they
        // are at that time.
        ShowOrderStatusCommand command = new ShowOrderStatusCommand(data);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderStatusListView view : views) {
            view.showOrderStatus(data);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibleOrderInfo(boolean visibility) {
        SetVisibleOrderInfoCommand command = new SetVisibleOrderInfoCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderStatusListView view : views) {
            view.setVisibleOrderInfo(visibility);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showOrderInfo(int deliveryType, String orderUrl, String trackingNumber) {
        // The arguments are stored by position: orderUrl goes into trackingUrl and trackingNumber
        // into trackingId.
        ShowOrderInfoCommand command = new ShowOrderInfoCommand(deliveryType, orderUrl, trackingNumber);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderStatusListView view : views) {
            view.showOrderInfo(deliveryType, orderUrl, trackingNumber);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void copyTrackNumber(String orderedDeliveryNumber) {
        // One-shot: sent while detached, the copy runs once on attach; sent while attached, the
        // command is dropped after delivery, so a re-attaching view does not copy again.
        CopyTrackNumberCommand command = new CopyTrackNumberCommand(orderedDeliveryNumber);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderStatusListView view : views) {
            view.copyTrackNumber(orderedDeliveryNumber);
        }
        viewCommands.afterApply(command);
    }

    public class ShowOrderStatusCommand extends ViewCommand<OrderStatusListView> {
        public final List<Object> orderStatus;

        ShowOrderStatusCommand(List<Object> orderStatus) {
            super("showOrderStatus", AddToEndSingleStrategy.class);
            this.orderStatus = orderStatus;
        }

        @Override
        public void apply(OrderStatusListView mvpView) {
            mvpView.showOrderStatus(orderStatus);
        }
    }

    public class SetVisibleOrderInfoCommand extends ViewCommand<OrderStatusListView> {
        public final boolean visible;

        SetVisibleOrderInfoCommand(boolean visible) {
            super("setVisibleOrderInfo", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OrderStatusListView mvpView) {
            mvpView.setVisibleOrderInfo(visible);
        }
    }

    /**
     * All three values travel as one command, so a newer showOrderInfo call replaces the whole set
     * rather than single fields.
     */
    public class ShowOrderInfoCommand extends ViewCommand<OrderStatusListView> {
        public final int deliveryType;
        public final String trackingUrl;
        public final String trackingId;

        ShowOrderInfoCommand(int deliveryType, String trackingUrl, String trackingId) {
            super("showOrderInfo", AddToEndSingleStrategy.class);
            this.deliveryType = deliveryType;
            this.trackingUrl = trackingUrl;
            this.trackingId = trackingId;
        }

        @Override
        public void apply(OrderStatusListView mvpView) {
            mvpView.showOrderInfo(deliveryType, trackingUrl, trackingId);
        }
    }

    public class CopyTrackNumberCommand extends ViewCommand<OrderStatusListView> {
        public final String trackingId;

        CopyTrackNumberCommand(String trackingId) {
            // The only OneExecution command in this class; the other three use AddToEndSingle.
            super("copyTrackNumber", OneExecutionStateStrategy.class);
            this.trackingId = trackingId;
        }

        @Override
        public void apply(OrderStatusListView mvpView) {
            mvpView.copyTrackNumber(trackingId);
        }
    }
}
