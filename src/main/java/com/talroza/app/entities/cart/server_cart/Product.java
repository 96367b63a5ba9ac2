/*
 * Two strings, tkey and title, read by Gson from keys of the same names.
 */
package com.talroza.app.entities.cart.server_cart;

public class Product {

    private String tkey;
    private String title;

    public String getTkey() {
        return tkey;
    }

    public String getTitle() {
        return title;
    }
}
