/*
 * Wraps a single int as a Realm object, so integer values can be held in a RealmList.
 */
package com.talroza.app_v2.database.realm.entities;

import io.realm.RealmObject;

public class IntegerRealm extends RealmObject {
    private int number;

    public IntegerRealm(){ }

    public IntegerRealm(int number){ this.number = number; }

    public int getValue(){ return number; }

    public void setValue(int value) { number = value; }
}
