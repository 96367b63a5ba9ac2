package com.talroza.app.realm.realm_objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A reference color: id, alias, display name and its rgb values as strings.
 */
public class ColorRealm extends RealmObject {

    @PrimaryKey
    private String id;
    private String alias;
    private String name;
    private RealmList<StringRealm> rgb;

    public String getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public RealmList<StringRealm> getRgb() {
        return rgb;
    }
}
