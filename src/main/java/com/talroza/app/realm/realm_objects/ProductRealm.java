/*
 * Realm-stored container holding two lists, the property groups and the items. The typed getters
 * and setters wrap raw-typed realmGet$/realmSet$ accessors, which a managed proxy overrides to
 * work on the stored lists.
 */
package com.talroza.app.realm.realm_objects;

import io.realm.ProductRealmRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

public class ProductRealm extends RealmObject implements ProductRealmRealmProxyInterface {

    private RealmList<GroupRealm> groups; // Группы описывают свойства, которыми могут обладать товары
    private RealmList<ItemRealm> items; // Товары

    /**
     * Realm needs a public no-argument constructor. Both lists start null on an unmanaged instance
     * until a setter fills them.
     */
    public ProductRealm() {}

    public RealmList<GroupRealm> getGroups() {
        return realmGet$groups();
    }

    public void setGroups(RealmList<GroupRealm> groups) {
        realmSet$groups(groups);
    }

    public RealmList<ItemRealm> getItems() {
        return realmGet$items();
    }

    public void setItems(RealmList<ItemRealm> items) {
        realmSet$items(items);
    }

    /**
     * Returns a raw RealmList. The typed getter above depends on the list holding only GroupRealm
     * objects.
     */
    @Override
    public RealmList realmGet$groups() {
        return groups;
    }

    @Override
    public RealmList realmGet$items() {
        return items;
    }

    @Override
    public void realmSet$groups(RealmList groups) {
        this.groups = groups;
    }

    @Override
    public void realmSet$items(RealmList items) {
        this.items = items;
    }
}
