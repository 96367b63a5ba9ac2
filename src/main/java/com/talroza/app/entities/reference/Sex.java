package com.talroza.app.entities.reference;

/**
 * A sex entry from the references, kept in ReferenceHashMap by id.
 */
public class Sex {
    private String id;
    private String alias;
    private String name;

    public Sex() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setName(String name) {
        this.name = name;
    }
}
