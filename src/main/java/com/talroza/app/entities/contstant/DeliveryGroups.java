/*
 * String codes for delivery method groups, held as upper-case text.
 */
package com.talroza.app.entities.contstant;

public interface DeliveryGroups {
    String COURIER = "COURIER";
    String RUSSIAN_POST = "RUSSIAN_POST";
    String PICKUP = "PICKUP";
    String DELIVERY_24 = "DELIVERY24";
    String PICKPOINT = "PICKPOINT";
    String POST_RUSSIAN = "POST_RUSSIAN";
}
