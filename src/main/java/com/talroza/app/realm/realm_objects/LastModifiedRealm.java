/*
 * Stores, for each request name, the server's Last-Modified value and a local update time. The
 * public setters and getter call realmSet$ and realmGet$ instead of touching the fields. When
 * Realm's generated proxy overrides those methods on a managed object, reads and writes go to the
 * database. On an unmanaged object they fall back to the plain fields below.
 */
package com.talroza.app.realm.realm_objects;

import io.realm.LastModifiedRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The Last-Modified header and the local update time kept for one request name.
 */
public class LastModifiedRealm extends RealmObject implements LastModifiedRealmRealmProxyInterface {

    /**
     * Primary key, so the realm keeps at most one row per request name.
     */
    @PrimaryKey
    private String nameRequest;
    private String lastModified;
    private long lastUpdate;

    public void setNameRequest(String nameRequest) {
        realmSet$nameRequest(nameRequest);
    }

    public void setLastModified(String lastModified) {
        realmSet$lastModified(lastModified);
    }

    public long getLastUpdate() {
        return realmGet$lastUpdate();
    }

    public void setLastUpdate(long lastUpdate) {
        realmSet$lastUpdate(lastUpdate);
    }

    @Override
    public String realmGet$nameRequest() {
        return nameRequest;
    }

    @Override
    public void realmSet$nameRequest(String nameRequest) {
        this.nameRequest = nameRequest;
    }

    @Override
    public String realmGet$lastModified() {
        return lastModified;
    }

    @Override
    public void realmSet$lastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public long realmGet$lastUpdate() {
        return lastUpdate;
    }

    @Override
    public void realmSet$lastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
