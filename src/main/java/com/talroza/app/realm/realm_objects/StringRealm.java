/*
 * Wraps a single String in its own Realm object, so that text can be held as an element of a
 * RealmList.
 */
package com.talroza.app.realm.realm_objects;

import io.realm.RealmObject;
import io.realm.StringRealmRealmProxyInterface;

public class StringRealm extends RealmObject implements StringRealmRealmProxyInterface {

    private String str;

    public StringRealm() {}

    /**
     * Writes the field directly rather than through realmSet$str, which only reaches the local
     * field of a new unmanaged instance.
     */
    public StringRealm(String str) {
        this.str = str;
    }

    public String getStr() {
        return realmGet$str();
    }

    public void setStr(String str) {
        realmSet$str(str);
    }

    @Override
    public String realmGet$str() {
        return str;
    }

    @Override
    public void realmSet$str(String str) {
        this.str = str;
    }
}
