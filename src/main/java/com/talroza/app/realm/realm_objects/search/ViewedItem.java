/*
 * Realm-stored record of a viewed item, holding a numeric id, a string item id, a preview string
 * and a design id, each exposed through plain getters and setters.
 */
package com.talroza.app.realm.realm_objects.search;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ViewedItem extends RealmObject {
    private long id;

    private String item_id;

    private String preview;

    /**
     * The design id, not the id field, is the primary key, so stored records are unique per design
     * id.
     */
    @PrimaryKey
    private Integer design_id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public Integer getDesign_id() {
        return design_id;
    }

    public void setDesign_id(Integer design_id) {
        this.design_id = design_id;
    }

}
