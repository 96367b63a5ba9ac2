package com.talroza.app.realm.realm_objects;

import io.realm.RealmObject;

/**
 * An extra attribute of a catalog item, shown as a title and value.
 */
public class ExternalAttributeRealm extends RealmObject {

    private String title;
    private String value;
    private String type;
    private String alias;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public String getAlias() {
        return alias;
    }
}
