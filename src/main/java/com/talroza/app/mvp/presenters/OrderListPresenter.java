/*
 * Shows the status history and tracking details of one order. setOrder must be called before the
 * first view attaches, because onFirstViewAttach builds an OrderStatusWrapper from that order and
 * reads its tracking id. The copy action later reuses the same order.
 */
package com.talroza.app.mvp.presenters;

import androidx.annotation.UiThread;

import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.wrapper.OrderStatusWrapper;
import com.talroza.app.mvp.views.OrderStatusListView;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class OrderListPresenter extends MvpPresenter<OrderStatusListView> {

    private OrderStatusWrapper orderStatusWrapper;
    private Order order;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        initWrapper();
        showOrderStatus();
        showOrderInfo();
    }

    /* init */

    private void initWrapper() {
        orderStatusWrapper = new OrderStatusWrapper();
        // The wrapper derives the status list, order type and tracking link from this order.
        orderStatusWrapper.setOrder(order);
    }

    /**
     * Показываем список статусов заказа.
     */
    @UiThread
    private void showOrderStatus() {
        getViewState().showOrderStatus(orderStatusWrapper.getStatusList());
    }

    /**
     * Показываем информацию об отслеживании заказа.
     */
    @UiThread
    private void showOrderInfo() {
        // The tracking block is shown only when the wrapper finds a tracking status, but its data
        // is sent to the view either way.
        getViewState().setVisibleOrderInfo(orderStatusWrapper.isTrackingStatusExist());
        getViewState().showOrderInfo(orderStatusWrapper.getOrderType(), orderStatusWrapper.getOrderTrackingUrl(), order.getTrackingId());
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /* click */

    public void onCopyClick() {
        // Sends the order's tracking id to the view to copy; the presenter holds no copy of its
        // own.
        getViewState().copyTrackNumber(order.getTrackingId());
    }

}
