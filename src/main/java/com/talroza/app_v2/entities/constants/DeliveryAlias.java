/*
 * String alias constant that identifies the postamat delivery option.
 */
package com.talroza.app_v2.entities.constants;

public interface DeliveryAlias {
    String POSTAMAT_DELIVERY = "merge_postamat_delivery";
}
