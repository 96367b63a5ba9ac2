/*
 * Declares the getters and setters for the groups and items link lists that ProductRealmRealmProxy
 * implements and that its static factories call through casts.
 */
package io.realm;

public interface ProductRealmRealmProxyInterface {
    public RealmList<com.talroza.app.realm.realm_objects.GroupRealm> realmGet$groups();
    public void realmSet$groups(RealmList<com.talroza.app.realm.realm_objects.GroupRealm> value);
    public RealmList<com.talroza.app.realm.realm_objects.ItemRealm> realmGet$items();
    public void realmSet$items(RealmList<com.talroza.app.realm.realm_objects.ItemRealm> value);
}
