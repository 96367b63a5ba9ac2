/*
 * A Realm record that pairs a numeric id with an image path; the empty constructor exists because
 * Realm needs one to create instances.
 */
package com.talroza.app_v2.constructor.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ImageForQuickAdding extends RealmObject {
    @PrimaryKey
    private long id;
    private String path;

    public ImageForQuickAdding() {
    }

    public ImageForQuickAdding(long id, String path) {
        this.id = id;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
