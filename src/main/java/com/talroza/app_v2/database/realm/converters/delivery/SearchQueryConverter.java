/*
 * Maps each stored search query to an entity with its text and timestamp.
 */
package com.talroza.app_v2.database.realm.converters.delivery;

import com.talroza.app.realm.realm_objects.search.SearchQueryRealm;
import com.talroza.app_v2.entities.catalog.SearchQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns stored search queries into SearchQuery entities, keeping their order.
 */
public final class SearchQueryConverter {

    private SearchQueryConverter() {
    }

    /**
     * realmObjects must not be null, since the loop iterates it at once; an empty input gives an
     * empty list.
     */
    public static List<SearchQuery> convertFromRealmObjects(List<SearchQueryRealm> realmObjects) {
        List<SearchQuery> queries = new ArrayList<>();
        for (SearchQueryRealm realmObject : realmObjects) {
            queries.add(new SearchQuery(realmObject.getQuery(), realmObject.getTimestamp()));
        }
        return queries;
    }
}
