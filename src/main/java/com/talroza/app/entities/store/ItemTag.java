package com.talroza.app.entities.store;

import java.io.Serializable;

/**
 * A tag or category of an item, as the catalog JSON gives it: {id, title, parent}. parent is the
 * id of the parent tag and is null for a root. Serializable because StoreItem holds lists of them.
 */
public class ItemTag implements Serializable {
    private static final long serialVersionUID = 0L;

    private String id;
    private String title;
    private String parent;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getParent() {
        return parent;
    }
}
