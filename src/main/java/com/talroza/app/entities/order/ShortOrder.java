package com.talroza.app.entities.order;

/**
 * An order in the order list (GET /user/orders, POST /order/list). The field names are the JSON
 * keys. The reviews model clears need_to_create_review for orders stored locally as rated.
 */
public class ShortOrder {

    private int id;
    private String user_id;
    private String status;
    private String promo_code;
    private int delivery_cost;
    private int items_cost;
    private int discount;
    private OrderReceiver receiver;
    /**
     * ISO 8601, "yyyy-MM-dd'T'HH:mm:ssZ".
     */
    private String created_at;
    private boolean need_to_create_review;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public int getDelivery_cost() {
        return delivery_cost;
    }

    public void setDelivery_cost(int delivery_cost) {
        this.delivery_cost = delivery_cost;
    }

    public int getItems_cost() {
        return items_cost;
    }

    public void setItems_cost(int items_cost) {
        this.items_cost = items_cost;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setReceiver(OrderReceiver receiver) {
        this.receiver = receiver;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public boolean isNeedToCreateReview() {
        return need_to_create_review;
    }

    public void setNeedToCreateReview(boolean needToCreateReview) {
        this.need_to_create_review = needToCreateReview;
    }
}
