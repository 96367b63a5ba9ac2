/*
 * Checks that a payment's alias is PREPAY, ignoring case; a null payment counts as not prepaid.
 */
package com.talroza.app.entities.wrapper.order;

import com.talroza.app.entities.order.Payment;

public class PaymentWrapper {

    private Payment payment;

    public PaymentWrapper(Payment payment) {
        this.payment = payment;
    }

    public boolean isPrepay() {
        return payment != null && "PREPAY".equalsIgnoreCase(payment.getAlias());
    }
}
