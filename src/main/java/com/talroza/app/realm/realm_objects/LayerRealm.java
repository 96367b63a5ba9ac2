package com.talroza.app.realm.realm_objects;

import io.realm.RealmObject;

/**
 * One image layer of a product side: its file, type and stacking position.
 */
public class LayerRealm extends RealmObject {

    private String file;
    private String type;
    private int position;

    public String getFile() {
        return file;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
