/*
 * Russian-language order status labels, matched as exact strings.
 */
package com.talroza.app.entities.contstant;

public interface OrderStatusNames {

    String HANDED = "Вручен";
    String WAITING_CONFIRM = "Ожидает подтверждения";
    String CANCELED = "Отказ";
    String WAITING_PAYMENT_NOT_PHONED = "Не дозвонились";
    String WAITING_PAYMENT_PHONED = "Ожидает оплаты";
}
