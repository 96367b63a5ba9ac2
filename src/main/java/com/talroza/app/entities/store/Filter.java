package com.talroza.app.entities.store;

import com.talroza.app_v2.ui.data.constants.FilterType;

import java.util.ArrayList;

/**
 * A catalog tag or category, built from FilterRealm (id, parent, position, title). parent holds
 * the parent's id and is null or "" for a root. Children are attached by
 * RealmHelper.getFiltersWithChildren. Gson round-trips it (JsonConverter), so it keeps plain
 * fields only.
 */
public class Filter {
    private String id;
    private String title;
    private String parent;
    private int position;
    private FilterType filterType;
    /**
     * Never null: CatalogFiltersModelProd walks the children of every filter without a null check.
     */
    private ArrayList<Filter> children = new ArrayList<>();

    public Filter() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public ArrayList<Filter> getChildren() {
        return children;
    }

    public void addChild(Filter child) {
        children.add(child);
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }
}
