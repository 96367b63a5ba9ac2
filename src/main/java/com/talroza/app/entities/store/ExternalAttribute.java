package com.talroza.app.entities.store;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * One product info attribute from the JSON list external_attributes: {title, value, alias, type}.
 * Serializable because it travels in an Intent inside ProductInfoAttributes.
 */
public class ExternalAttribute implements Serializable {
    private static final long serialVersionUID = 0L;

    private String title;
    private String value;
    private String alias;
    private String type;

    public ExternalAttribute() {
    }

    /**
     * Never null: the Kotlin product info screen reads it as a non-null String, so a missing
     * title reads as "".
     */
    @NonNull
    public String getTitle() {
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Never null, for the same reason as getTitle: a missing value reads as "".
     */
    @NonNull
    public String getValue() {
        return value != null ? value : "";
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setType(String type) {
        this.type = type;
    }
}
