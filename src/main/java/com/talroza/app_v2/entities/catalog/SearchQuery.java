package com.talroza.app_v2.entities.catalog;

/**
 * A query of the search history and when it was last searched (ms since the epoch).
 */
public class SearchQuery {

    private final String query;
    private final Long timestamp;

    public SearchQuery(String query, Long timestamp) {
        this.query = query;
        this.timestamp = timestamp;
    }

    public String getQuery() {
        return query;
    }
}
