package com.talroza.app.entities.order;

import com.talroza.app.entities.CartItem;

import java.io.Serializable;
import java.util.List;

/**
 * A placed order as POST /orders, GET /orders/{id} and GET /user/orders/{id} return it. The field
 * names are the JSON keys. Serializable because guests' orders are kept in userOrders.bin and the
 * status dialog gets its order as a Serializable argument; everything it holds is Serializable too.
 */
public class Order implements Serializable {
    private static final long serialVersionUID = 0L;

    private int id;
    private String user_id;
    private String status;
    private String promo_code;
    private int delivery_cost;
    private int discount;
    private OrderReceiver receiver;
    private List<CartItem> cart;
    private List<OrderStatus> statuses_history;
    private List<Tracking> tracking;
    private String tracking_id;
    private Delivery delivery;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return user_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPromoCode() {
        return promo_code;
    }

    public int getDeliveryCost() {
        return delivery_cost;
    }

    public int getDiscount() {
        return discount;
    }

    public OrderReceiver getReceiver() {
        return receiver;
    }

    public List<CartItem> getCart() {
        return cart;
    }

    /**
     * Oldest first, as the server sends it.
     */
    public List<OrderStatus> getStatusesHistory() {
        return statuses_history;
    }

    public List<Tracking> getTracking() {
        return tracking;
    }

    public String getTrackingId() {
        return tracking_id;
    }

    public Delivery getDelivery() {
        return delivery;
    }
}
