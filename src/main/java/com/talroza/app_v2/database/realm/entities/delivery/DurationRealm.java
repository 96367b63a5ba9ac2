/*
 * Holds a delivery duration range as a Realm object: a min and a max bound plus a type string,
 * read through getters only.
 */
package com.talroza.app_v2.database.realm.entities.delivery;

import io.realm.RealmObject;

public class DurationRealm extends RealmObject {
    private int min;
    private int max;
    private String type;

    public DurationRealm(){ }

    public DurationRealm(int min, int max, String type) {
        this.min = min;
        this.max = max;
        this.type = type;
    }

    public int getMin() { return min; }

    public int getMax() { return max; }

    public String getType() { return type; }
}
