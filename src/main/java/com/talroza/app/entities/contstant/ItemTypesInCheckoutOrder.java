package com.talroza.app.entities.contstant;

/**
 * Code that marks constructor items in a checkout order.
 */
public interface ItemTypesInCheckoutOrder {
    String ITEM_FROM_CONSTRUCTOR = "constructor";
}
