package com.talroza.app.realm.realm_objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * A favorite kept on the device before favorites moved to the server. item_id joins the category
 * id and the design id with "_".
 */
public class FavoriteItemRealm extends RealmObject {

    @PrimaryKey
    private long id;
    @Index
    private String item_id;
    private int price;
    private String title;
    private String category;
    private Integer main_side_position;
    private RealmList<StoreSideRealm> sides;

    public long getId() {
        return id;
    }

    public String getItem_id() {
        return item_id;
    }
}
