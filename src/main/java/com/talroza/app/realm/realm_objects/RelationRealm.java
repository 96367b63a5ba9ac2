/*
 * Realm-stored pair of String id and name, with no primary key, so identical pairs may be stored
 * more than once. The getters and setters go through realmGet$/realmSet$ so that a managed proxy
 * reaches the stored values.
 */
package com.talroza.app.realm.realm_objects;

import io.realm.RealmObject;
import io.realm.RelationRealmRealmProxyInterface;

public class RelationRealm extends RealmObject implements RelationRealmRealmProxyInterface {

    private String id; // id элемента
    private String name; // тип элемента

    public RelationRealm () {}

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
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
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
