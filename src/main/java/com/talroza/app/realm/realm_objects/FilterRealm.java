package com.talroza.app.realm.realm_objects;

import io.realm.RealmObject;

/**
 * A stored catalog filter (tag or category). filterType holds the FilterType name, and index the
 * filter's place in the list it was saved with.
 */
public class FilterRealm extends RealmObject {

    private String id;
    private String title;
    private String parent;
    private String description;
    private int position;
    private String filterType;
    private int index;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getParent() {
        return parent;
    }

    public int getPosition() {
        return position;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
