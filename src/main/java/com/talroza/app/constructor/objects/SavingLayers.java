/*
 * Persists a Realm record that maps a url, its primary key, to a path. The public getters and
 * setters go through the realmGet$ and realmSet$ accessors, which here read and write the fields
 * directly, so Realm's generated proxy can override them for managed objects.
 */
package com.talroza.app.constructor.objects;

import io.realm.RealmObject;
import io.realm.SavingLayersRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class SavingLayers extends RealmObject implements SavingLayersRealmProxyInterface {
    @PrimaryKey
    private String url;

    private String path;

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
