/*
 * Realm-stored record pairing a url, its primary key, with a path string. The getters and setters
 * go through the realmGet$/realmSet$ accessors, so a managed proxy that overrides them reads and
 * writes the stored row, while an unmanaged instance uses the plain fields.
 */
package com.talroza.app.realm.realm_objects;

import io.realm.PatternRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PatternRealm extends RealmObject implements PatternRealmRealmProxyInterface {

    private String path;
    /**
     * Primary key: Realm keeps at most one row per url, so saving another object with the same url
     * hits the existing row.
     */
    @PrimaryKey
    private String url;

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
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
