package com.talroza.app.helpers.screens;

/**
 * Holds the action name used to signal an update of the cart item count.
 */
public interface Actions {
    String UPDATE_COUNT_ITEMS_IN_CART = "UPDATE_COUNT_ITEMS_IN_CART";
}
