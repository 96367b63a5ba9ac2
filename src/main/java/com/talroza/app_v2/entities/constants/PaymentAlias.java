/*
 * String alias constant that identifies the prepayment payment method.
 */
package com.talroza.app_v2.entities.constants;

public interface PaymentAlias {
    String PREPAY = "PREPAY";
}
