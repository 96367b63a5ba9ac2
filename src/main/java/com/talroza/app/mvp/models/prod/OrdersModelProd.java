/*
 * Loads, cancels and caches orders, choosing a path by login state. For signed-in users, order
 * lists and details come from the server, with lists fetched a page at a time. For guests, orders
 * are kept in a UserOrders store loaded through the app Context and refreshed through guest calls
 * that send the order id and receiver email. A guest list refresh sends every stored id and email,
 * copies the returned statuses into the stored orders and saves them back. Storage IOExceptions
 * are printed and swallowed, so a failed load gives null and a failed save is dropped.
 */
package com.talroza.app.mvp.models.prod;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.talroza.app.R;
import com.talroza.app.core.App;
import com.talroza.app.data.UserOrders;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.OrderNoAuth;
import com.talroza.app.entities.order.ShortOrder;
import com.talroza.app.entities.order.UserOrder;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.mvp.models.OrdersModel;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.entities.network.ErrorInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrdersModelProd implements OrdersModel {

    /**
     * Page size for signed-in order lists; it also drives the all-loaded check further down.
     */
    private static final long ORDER_PAGE_SIZE = 20;
    /**
     * In-flight guest list refresh; a new refresh unsubscribes it first.
     */
    private Subscription updateLocalOrders;
    private Subscription ordersFromServer;

    @Override
    public List<OrderNoAuth> getNoAuthOrders() {
        // Stays null, not an empty list, when storage failed to load or holds no orders; getOrders
        // treats null as having no orders.
        List<OrderNoAuth> noAuthOrders = null;
        UserOrders userOrders = getLocalOrders();
        if (userOrders != null) {
            Map<Integer, Order> orders = userOrders.getOrders();
            if (!orders.isEmpty()) {
                noAuthOrders = new ArrayList<>();
                for (Map.Entry<Integer, Order> entry : orders.entrySet()) {
                    Order order = entry.getValue();
                    // Pairs each stored order id with its receiver's email, which the guest update
                    // call needs in order to find the order.
                    noAuthOrders.add(new OrderNoAuth(entry.getKey(), order.getReceiver().getEmail()));
                }
            }
        }
        return noAuthOrders;
    }

    @Override
    public void getOrder(String orderId, String userEmail, GetOrderCallback callback) {
        // Integer.valueOf throws NumberFormatException for a non-numeric id such as "12a".
        getOrder(Integer.valueOf(orderId), userEmail, callback);
    }

    @Override
    public void getOrder(int orderId, String userEmail, final GetOrderCallback callback) {
        ServerAPI.updateOrder(orderId, userEmail)
                .subscribe(new Action1<Order>() {
                    @Override
                    public void call(Order order) {
                        callback.onSuccess(order);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error, Integer status) {
                        callback.onError(error, status);
                    }
                });
    }

    @Override
    public void orderCancel(int orderId, final OrderCancelCallback callback) {
        ServerAPI.cancelOrder(orderId)
                .subscribe(new Action1<Order>() {
                    @Override
                    public void call(Order cancelOrder) {
                        callback.onSuccess(cancelOrder);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }
                });
    }

    @Override
    public void getOrder(int orderId, final GetOrderCallback callback) {
        // Login state is checked on a new UserModelProd for every call.
        UserModelProd userModel = new UserModelProd();
        if (userModel.isLoggedIn()) {
            getOrderFromServer(orderId, callback);
        } else {
            // A guest order can be refreshed only if it is stored locally, because its receiver
            // email comes from the stored copy. An unknown id reports the error_unknown text with
            // a null status.
            Order localOrder = getLocalOrder(orderId);
            if (localOrder == null) {
                callback.onError(ResourcesHelper.getText(R.string.error_unknown), null);
                return;
            }
            getOrder(orderId, localOrder.getReceiver().getEmail(), new GetOrderCallback() {
                @Override
                public void onSuccess(Order order) {
                    // The fresh order is saved before the caller hears about it, so the stored
                    // copy already matches what the caller receives.
                    updateLocalOrder(order);
                    callback.onSuccess(order);
                }

                @Override
                public void onError(String error, Integer status) {
                    callback.onError(error, status);
                }
            });
        }
    }

    @Override
    public void getOrders(final long offset, final GetOrdersCallback callback) {
        UserModelProd userModel = new UserModelProd();
        if (userModel.isLoggedIn()) {
            getOrdersFromServer(offset, callback);
        } else {
            List<OrderNoAuth> noAuthOrders = getNoAuthOrders();
            if (noAuthOrders == null) {
                // No stored guest orders is reported as success with a null list and true, meaning
                // nothing more to load; callers must accept a null list.
                callback.onSuccess(null, true);
            } else {
                getLocalOrdersWithUpdate(noAuthOrders, callback);
            }
        }
    }

    @Override
    public void saveLocalOrder(Order order) {
        try {
            Context context = App.getContext();
            UserOrders userOrders = UserOrders.load(context);
            Map<Integer, Order> orders = userOrders.getOrders();
            // Put by order id, so saving an order that is already stored overwrites it instead of
            // adding a duplicate.
            orders.put(order.getId(), order);
            userOrders.save(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void updateLocalOrder(Order order) {
        saveLocalOrder(order);
    }

    /**
     * Copies the server's status onto each stored order with the same id; stored orders missing
     * from the server's result keep their old status.
     */
    private void updateLocalOrders(Map<Integer, ShortOrder> resultOrders, final GetOrdersCallback callback) {
        UserOrders userOrders = getLocalOrders();
        Map<Integer, Order> local = userOrders.getOrders();
        for (Map.Entry<Integer, Order> entry : local.entrySet()) {
            Order order = entry.getValue();
            ShortOrder shortOrder = resultOrders.get(entry.getKey());
            if (shortOrder != null) order.setStatus(shortOrder.getStatus());
            local.put(entry.getKey(), order);
        }
        try {
            Context context = App.getContext();
            userOrders.setmOrders(local);
            userOrders.save(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Built after saving, then always reported as fully loaded, since guest lists have no
        // pages.
        List<ShortOrder> orders = userOrders.getUpdatedShortOrders(resultOrders);
        callback.onSuccess(orders, true);
    }

    private Order getLocalOrder(int orderId) {
        UserOrders userOrders = getLocalOrders();
        return userOrders != null ? userOrders.getOrder(orderId) : null;
    }

    /**
     * Returns null if loading throws IOException, and callers branch on that.
     */
    private UserOrders getLocalOrders() {
        UserOrders userOrders = null;
        try {
            Context context = App.getContext();
            userOrders = UserOrders.load(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return userOrders;
    }

    private void getOrderFromServer(int orderId, final GetOrderCallback callback) {
        ServerAPI.executeReferences(ServerAPI.getOrderDetails(orderId))
                .subscribe(new Action1<Order>() {
                    @Override
                    public void call(Order order) {
                        callback.onSuccess(order);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error, Integer status) {
                        callback.onError(error, status);
                    }
                });
    }

    private void getLocalOrdersWithUpdate(List<OrderNoAuth> noAuthOrders, final GetOrdersCallback callback) {
        // Cancelling the earlier refresh means only the most recent caller receives the result.
        if (updateLocalOrders != null && !updateLocalOrders.isUnsubscribed()) {
            updateLocalOrders.unsubscribe();
        }
        updateLocalOrders = ServerAPI.updateOrdersListForNoAuth(new UserOrder(noAuthOrders))
                .subscribe(new Action1<Map<Integer, ShortOrder>>() {
                    @Override
                    public void call(Map<Integer, ShortOrder> resultOrders) {
                        updateLocalOrders(resultOrders, callback);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error, Integer status) {
                        callback.onError(new ErrorInfo(error, status));
                    }
                });
    }

    private void getOrdersFromServer(final long offset, final GetOrdersCallback callback) {
        if (ordersFromServer != null && !ordersFromServer.isUnsubscribed()) {
            ordersFromServer.unsubscribe();
        }
        // The request runs on a new thread, and its result is observed on the Android main thread,
        // so the callback can touch the UI. The other requests in this class do not set schedulers
        // here.
        ordersFromServer = ServerAPI.getUserOrders(offset, ORDER_PAGE_SIZE)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JsonElement>() {
                    @Override
                    public void call(JsonElement json) {
                        // The response is an object holding an "orders" array, parsed into
                        // ShortOrders through a Gson TypeToken, and a "total_items" count.
                        List<ShortOrder> shortOrders = ServerAPI.getGson()
                                .fromJson(json.getAsJsonObject().get("orders"), new TypeToken<List<ShortOrder>>() {}.getType());
                        long allCount = json.getAsJsonObject().get("total_items").getAsLong();
                        // With a page size of 20 and 55 orders in total, an offset of 20 gives 40
                        // < 55, so more remain, while an offset of 40 gives 60 >= 55, so all are
                        // loaded.
                        boolean areAllOrdersLoaded = offset + ORDER_PAGE_SIZE >= allCount;
                        callback.onSuccess(shortOrders, areAllOrdersLoaded);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error, Integer status) {
                        callback.onError(new ErrorInfo(error, status));
                    }
                });
    }
}
