/*
 * Russian-language display names for the subjects, keyed by the same constant names as SubjectIds.
 */
package com.talroza.app.entities.contstant;

public interface SubjectNames {
    String TECHNICAL_SUPPORT = "Техническая поддержка";
    String DELIVERY_AND_CANCELLATION = "Доставка и отмена заказа";
    String EXCHANGE_AND_RETURN_OF_GOODS = "Обмен и возврат товаров";
    String OTHER = "Другое";
}
