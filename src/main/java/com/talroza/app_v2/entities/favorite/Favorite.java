/*
 * A favorites list: an ID plus FavoriteItem entries, each naming a product type and design.
 */
package com.talroza.app_v2.entities.favorite;

import java.util.List;

public class Favorite {

    private String id;


    private List<FavoriteItem> items;

    public String getId() {
        return id;
    }

    public List<FavoriteItem> getItems() {
        return items;
    }
}
