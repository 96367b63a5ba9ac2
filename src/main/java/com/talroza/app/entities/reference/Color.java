package com.talroza.app.entities.reference;

import java.util.ArrayList;

/**
 * A colour from the references. equals and hashCode are left as identity: Item.fill uses the
 * instances of ReferenceHashMap as map keys.
 */
public class Color {
    private String id;
    private String alias;
    private String name;
    private ArrayList<String> rgb;
    private boolean selected;

    public Color() {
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

    /**
     * Colour codes as the references give them; a colour may have more than one.
     */
    public ArrayList<String> getRgb() {
        return rgb;
    }

    public void setRgb(ArrayList<String> rgb) {
        this.rgb = rgb;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
