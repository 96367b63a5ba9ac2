package com.talroza.app.entities;

import java.io.Serializable;

/**
 * One relation of a variant: name is "color" or "size", id is the reference id it points to.
 * Serializable because Variant, which holds a list of them, is.
 */
public class Relation implements Serializable {
    private static final long serialVersionUID = 0L;

    private String id;
    private String name;

    public Relation() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
