/*
 * Declares a getter and setter for each VariantRealm field; the proxy's static helpers cast
 * objects to this type, including plain VariantRealm instances, to read and write fields.
 */
package io.realm;

import com.talroza.app.realm.realm_objects.RelationRealm;
import com.talroza.app.realm.realm_objects.SideRealm;

public interface VariantRealmRealmProxyInterface {
    public int realmGet$position();
    public void realmSet$position(int value);
    public int realmGet$price();
    public void realmSet$price(int value);
    public RealmList<RelationRealm> realmGet$relations();
    public void realmSet$relations(RealmList<RelationRealm> value);
    public RealmList<SideRealm> realmGet$sides();
    public void realmSet$sides(RealmList<SideRealm> value);
}
