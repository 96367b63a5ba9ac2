/*
 * A favorites list with full item details: an ID plus FavoriteItemFullInfo entries carrying
 * prices, titles and images.
 */
package com.talroza.app_v2.entities.favorite;

import java.util.List;

public class FavoriteFullInfo {
    private String id;
    private List<FavoriteItemFullInfo> items;

    public String getId() {
        return id;
    }

    public List<FavoriteItemFullInfo> getItems() {
        return items;
    }
}
