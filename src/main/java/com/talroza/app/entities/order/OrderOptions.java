/*
 * Holds the deliveries and payments offered for an order; it has no setters, so both lists are
 * only filled through deserialization.
 */
package com.talroza.app.entities.order;

import java.util.List;

public class OrderOptions {

    private List<Delivery> deliveries;
    private List<Payment> payments;

    public List<Delivery> getDeliveries() {
        return deliveries;
    }

    public List<Payment> getPayments() {
        return payments;
    }
}
