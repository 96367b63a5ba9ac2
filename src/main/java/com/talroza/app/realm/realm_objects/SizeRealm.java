/*
 * Realm-stored lookup entry with a String primary key id, an alias, a name and an int position.
 * The getters and setters delegate to the realmGet$/realmSet$ accessors, which a managed proxy
 * overrides to reach the database. ReferencesRealm keeps these entries in sizeArray and in its
 * in-memory size map.
 */
package com.talroza.app.realm.realm_objects;

import io.realm.RealmObject;
import io.realm.SizeRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class SizeRealm extends RealmObject implements SizeRealmRealmProxyInterface {

    /**
     * Primary key: at most one SizeRealm row per id. Two entries with the same id cannot coexist
     * as separate rows.
     */
    @PrimaryKey
    private String id;
    private String alias;
    private String name;
    /**
     * Plain int that defaults to 0. The class enforces no range or uniqueness, so any ordering by
     * position is up to the code that reads it.
     */
    private int position;

    public SizeRealm() {}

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

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int position) {
        realmSet$position(position);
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
    public int realmGet$position() {
        return position;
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

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }
}
