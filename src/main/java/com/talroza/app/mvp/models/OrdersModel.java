package com.talroza.app.mvp.models;

import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.OrderNoAuth;
import com.talroza.app.entities.order.ShortOrder;
import com.talroza.app_v2.entities.network.ErrorInfo;

import java.util.List;

public interface OrdersModel {

    /**
     * The orders a guest placed on this device, as POST /order/list asks for them; null when there
     * are none.
     */
    List<OrderNoAuth> getNoAuthOrders();

    /**
     * An order looked up by its number and the e-mail it was placed with.
     */
    void getOrder(String orderId, String userEmail, GetOrderCallback callback);

    void getOrder(int orderId, String userEmail, GetOrderCallback callback);

    void orderCancel(int orderId, OrderCancelCallback callback);

    /**
     * The signed-in user's order, or a guest's order kept on this device.
     */
    void getOrder(int orderId, GetOrderCallback callback);

    /**
     * The next page of orders after offset.
     */
    void getOrders(long offset, GetOrdersCallback callback);

    /**
     * Keeps a guest's order on this device.
     */
    void saveLocalOrder(Order order);

    interface GetOrderCallback {
        void onSuccess(Order order);

        /**
         * code is the HTTP status, or null when there was no response.
         */
        void onError(String error, Integer code);
    }

    interface GetOrdersCallback {
        void onSuccess(List<ShortOrder> orders, boolean areAllOrdersLoaded);

        void onError(ErrorInfo error);
    }

    interface OrderCancelCallback {
        void onSuccess(Order order);

        void onError(String message);
    }
}
