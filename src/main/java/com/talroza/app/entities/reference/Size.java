package com.talroza.app.entities.reference;

import java.io.Serializable;

/**
 * A size from the references. Serializable because AddToCartDialogFragment puts a list of them in
 * its arguments. equals and hashCode are left as identity, as Item.fill keys maps by instance.
 */
public class Size implements Serializable {
    private static final long serialVersionUID = 0L;

    private String id;
    private String alias;
    private String name;
    /**
     * Boxed, because Item sorts sizes with getPosition().compareTo(..).
     */
    private Integer position;
    private boolean selected;

    public Size() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
