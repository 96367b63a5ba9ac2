package com.talroza.app.entities.order;

/**
 * A payment method of POST /order/options: {id, alias, title, discount}. alias "PREPAY" is online
 * payment; discount is a percentage off the cart.
 */
public class Payment {

    private int id;
    private String alias;
    private String title;
    private int discount;

    public int getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getTitle() {
        return title;
    }

    public int getDiscount() {
        return discount;
    }
}
