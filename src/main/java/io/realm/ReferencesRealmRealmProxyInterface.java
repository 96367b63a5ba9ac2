/*
 * Declares a reference record's stored fields: an int id and three linked lists, of SizeRealm,
 * ColorRealm and SexRealm objects.
 */
package io.realm;

import com.talroza.app.realm.realm_objects.ColorRealm;
import com.talroza.app.realm.realm_objects.SexRealm;
import com.talroza.app.realm.realm_objects.SizeRealm;

/**
 * Field accessors of the ReferencesRealm model, one realmGet$/realmSet$ pair per stored field.
 */
public interface ReferencesRealmRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * Each list is a RealmList, so its entries are stored objects linked from this record.
     */
    public RealmList<SizeRealm> realmGet$sizeArray();
    public void realmSet$sizeArray(RealmList<SizeRealm> value);
    public RealmList<ColorRealm> realmGet$colorArray();
    public void realmSet$colorArray(RealmList<ColorRealm> value);
    public RealmList<SexRealm> realmGet$sexArray();
    public void realmSet$sexArray(RealmList<SexRealm> value);
}
