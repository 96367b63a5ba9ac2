/*
 * Wraps a single long as a read-only Realm object, set only through its constructor.
 */
package com.talroza.app_v2.database.realm.entities;

import io.realm.RealmObject;

public class LongRealm extends RealmObject {
    private long value;

    public LongRealm(){ }

    public LongRealm(long value){ this.value = value; }

    public long getValue(){ return value; }
}
