/*
 * Integer identifiers for app screens. Most reuse navigation resource ids from R.id, while
 * product, constructor, checkout and profile use the small literals 1 to 4.
 */
package com.talroza.app.helpers.screens;

import com.talroza.app.R;

public interface ScreensId {
    int SCREEN_PRODUCT = 2;
    int SCREEN_CONSTRUCTOR = 1;
    /**
     * Values come from generated resource ids. SCREEN_ABOUT maps to navigation_settings rather
     * than an about id.
     */
    int SCREEN_CART = R.id.navigation_cart;
    int SCREEN_STORE = R.id.navigation_store;
    int SCREEN_CONTACTS = R.id.navigation_contacts;
    int SCREEN_DELIVERY = R.id.navigation_delivery;
    int SCREEN_MY_ORDERS = R.id.navigation_my_orders;
    int SCREEN_MAIN = R.id.navigation_main;
    int SCREEN_MENU = R.id.navigation_menu;
    int SCREEN_NEW_DESIGNER_PRODUCT = R.id.navigation_create_product;
    int SCREEN_OUR_CLIENTS = R.id.navigation_our_clients;
    int SCREEN_ORDER_CHECKOUT = 3;
    int SCREEN_ABOUT = R.id.navigation_settings;


    int SCREEN_PROFILE = 4;

    /**
     * Фрагмент с блоком Избранное
     */
    int FAVORITES_SCREEN = R.id.navigation_my_products;

}
