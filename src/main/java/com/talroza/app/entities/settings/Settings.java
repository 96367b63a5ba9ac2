/*
 * Holds the editable flag that Gson reads from the key "editable". It is null when the key is
 * absent.
 */
package com.talroza.app.entities.settings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Settings implements Serializable {
    @SerializedName("editable")
    private Boolean isEditable;

    public Boolean getEditable() {
        return isEditable;
    }
}
