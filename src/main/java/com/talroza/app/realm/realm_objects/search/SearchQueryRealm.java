/*
 * Realm-stored search history entry pairing a query string with a timestamp; the query is the
 * primary key, so each distinct query string has one record.
 */
package com.talroza.app.realm.realm_objects.search;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SearchQueryRealm extends RealmObject {

    private Long timestamp;

    @PrimaryKey
    private String query;

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
