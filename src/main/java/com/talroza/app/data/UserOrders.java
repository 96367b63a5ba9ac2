/*
 * Keeps a user's orders as a serialisable map from order id to Order and persists it to a private
 * file through FileStorage. load returns an empty instance when the file is missing, when stored
 * classes no longer match, or when a write was aborted; only the aborted-write case is logged.
 * getUpdatedShortOrders copies fields from these full orders into caller-supplied ShortOrder
 * objects, and it computes the items cost from each cart.
 */
package com.talroza.app.data;

import android.content.Context;

import com.talroza.app.entities.CartItem;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.ShortOrder;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;
import com.talroza.core.storage.FileStorage;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.Serializable;
import java.io.WriteAbortedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserOrders extends FileStorage implements Serializable {
    /**
     * A stored file whose serialVersionUID differs fails with InvalidClassException, which load
     * treats as an empty store.
     */
    private static final long serialVersionUID = 0L;
    private static final String FILE_NAME = "userOrders.bin";

    private Map<Integer, Order> mOrders = new HashMap<>();

    private UserOrders() {

    }

    private UserOrders(Map<Integer, Order> orders) {
        mOrders = orders;
    }

    public Map<Integer, Order> getOrders() {
        return mOrders;
    }

    public Order getOrder(int orderId) {
        return mOrders.get(orderId);
    }

    public void setmOrders(Map<Integer, Order> orders) {
        mOrders = orders;
    }

    /**
     * The ShortOrder objects are changed in place. Only orders that have an entry in
     * shortOrdersMap appear in the result, and the list follows HashMap iteration order, which is
     * unspecified.
     */
    public List<ShortOrder> getUpdatedShortOrders(Map<Integer, ShortOrder> shortOrdersMap) {

        List<ShortOrder> shortOrders = new ArrayList<>();
        for (Map.Entry<Integer, Order> orderEntry : mOrders.entrySet()) {
            ShortOrder shortOrder = shortOrdersMap.get(orderEntry.getKey());
            if (shortOrder == null) {
                continue;
            }
            Order order = orderEntry.getValue();
            shortOrder.setId(order.getId());
            shortOrder.setUser_id(order.getUserId());
            shortOrder.setStatus(order.getStatus());
            shortOrder.setPromo_code(order.getPromoCode());
            shortOrder.setDelivery_cost(order.getDeliveryCost());
            shortOrder.setItems_cost(calculateItemsCost(order));
            shortOrder.setDiscount(order.getDiscount());
            shortOrder.setReceiver(order.getReceiver());
            shortOrders.add(shortOrder);

        }
        return shortOrders;
    }

    /**
     * Adds count times price for each cart line in int arithmetic. For example, 2 × 150 plus 1 ×
     * 300 gives 600.
     */
    private int calculateItemsCost(Order order) {
        int itemsCost = 0;
        for (CartItem cartItem : order.getCart()) {
            itemsCost += cartItem.getCount() * cartItem.getPrice();
        }
        return itemsCost;
    }

    /**
     * Deletes the file, so the next load finds nothing and returns an empty instance.
     */
    public static void clear(Context context) {
        context.deleteFile(FILE_NAME);
    }

    public void save(Context context) throws IOException {
        saveToFile(context, FILE_NAME);
    }

    /**
     * I/O errors other than the handled cases propagate to the caller.
     */
    public static UserOrders load(Context context) throws IOException {
        try {
            return (UserOrders) loadFromFile(context, FILE_NAME);
        } catch (FileNotFoundException | ClassNotFoundException | InvalidClassException e) {
            return new UserOrders();
        } catch (WriteAbortedException e) {
            CrashlyticsLogger.logException(e);
            return new UserOrders();
        }
    }

}
