/*
 * Keeps a designer catalog group as a read-only Realm model: there are no setters, so its fields
 * are filled only when the object is built from parsed data or read back from the realm.
 */
package com.talroza.app.realm.realm_objects;

import com.talroza.app_v2.database.realm.entities.IntegerRealm;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A product group of the designer catalog; items holds the ids of the items in the group.
 */
public class GroupRealm extends RealmObject {

    private int id;
    private String alias;
    private String name;
    private int position;
    private String background;
    private String label_color;
    private String text_color;
    /**
     * Each IntegerRealm wraps one item id, in stored order.
     */
    private RealmList<IntegerRealm> items;

    public int getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getBackground() {
        return background;
    }

    public String getLabel_color() {
        return label_color;
    }

    public String getText_color() {
        return text_color;
    }

    public RealmList<IntegerRealm> getItems() {
        return items;
    }
}
