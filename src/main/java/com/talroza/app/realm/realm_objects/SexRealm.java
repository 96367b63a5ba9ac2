/*
 * Realm-stored lookup entry with a String primary key id, an alias and a name. The getters and
 * setters delegate to realmGet$/realmSet$ accessors, which a managed proxy overrides. A
 * ReferencesRealm holds these entries in its list and its in-memory map.
 */
package com.talroza.app.realm.realm_objects;

import io.realm.RealmObject;
import io.realm.SexRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class SexRealm extends RealmObject implements SexRealmRealmProxyInterface {

    /**
     * Primary key, so Realm holds one SexRealm row per id, and a second save with the same id
     * targets that row.
     */
    @PrimaryKey
    private String id;
    private String alias;
    private String name;

    /**
     * Public no-argument constructor required by Realm; every field starts null.
     */
    public SexRealm() {}

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getAlias() {
        return realmGet$alias();
    }

    public void setAlias(String alias) {
        realmSet$alias(alias);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public String realmGet$alias() {
        return alias;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$alias(String alias) {
        this.alias = alias;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
