/*
 * Declares the getter and setter pairs for SideRealm's three fields; SideRealmRealmProxy
 * implements them, and its static helpers call them through casts.
 */
package io.realm;

import com.talroza.app.realm.realm_objects.LayerRealm;

public interface SideRealmRealmProxyInterface {
    public String realmGet$print_field();
    public void realmSet$print_field(String value);
    public int realmGet$position();
    public void realmSet$position(int value);
    public RealmList<LayerRealm> realmGet$layers();
    public void realmSet$layers(RealmList<LayerRealm> value);
}
