/*
 * Builds the rows of the search screen. One method builds a history block: a header followed by
 * one row per past query, in the given order. The other builds a flat list of suggestion rows.
 * History rows show a top divider on every row except the first one under the header. Each
 * suggestion row carries the typed query as its value next to the suggestion text.
 */
package com.talroza.app_v2.ui.list.generator.catalog;

import com.talroza.app_v2.entities.catalog.SearchQuery;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.data.entities.list.ListItemTypes;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionListGenerator {

    public List<ListItem> createSearchHistoryListItems(List<SearchQuery> searchQueries) {
        List<ListItem> searchHistoryListItems = new ArrayList<>();
        // Empty history returns an empty list, so a header never appears without query rows.
        if (searchQueries.isEmpty()) {
            return searchHistoryListItems;
        }
        ListItem searchHistoryHeaderListItem = createSearchHistoryHeaderListItem();
        searchHistoryListItems.add(searchHistoryHeaderListItem);
        for (int i = 0; i < searchQueries.size(); i++) {
            SearchQuery searchQuery = searchQueries.get(i);
            // The loop is indexed because only index 0 must skip the divider.
            boolean isFirst = i == 0;
            ListItem searchHistoryListItem = createSearchHistoryListItem(searchQuery, isFirst);
            searchHistoryListItems.add(searchHistoryListItem);
        }

        return searchHistoryListItems;
    }

    public List<ListItem> createSearchSuggestionListItems(String searchQuery, List<String> suggestions) {
        List<ListItem> searchSuggestionListItems = new ArrayList<>();
        for (String suggestion : suggestions) {
            ListItem searchSuggestionListItem = createSearchSuggestionListItem(searchQuery, suggestion);
            searchSuggestionListItems.add(searchSuggestionListItem);
        }

        return searchSuggestionListItems;
    }

    private ListItem createSearchHistoryHeaderListItem() {
        ListItem listItem = new ListItem();
        listItem.setType(ListItemTypes.HEADER);

        return listItem;
    }

    private ListItem createSearchHistoryListItem(SearchQuery searchQuery, boolean isFirst) {
        ListItem listItem = new ListItem();
        listItem.setType(ListItemTypes.ITEM);
        listItem.setName(searchQuery.getQuery());
        listItem.getSettings().setTopDividerShown(!isFirst);

        return listItem;
    }

    private ListItem createSearchSuggestionListItem(String searchQuery, String suggestion) {
        ListItem listItem = new ListItem();
        listItem.setType(ListItemTypes.SEARCH_SUGGESTION);
        listItem.setName(suggestion);
        // The typed query travels with each suggestion. Example: for "sho", the suggestion "shoes"
        // gets the name "shoes" and the value "sho".
        listItem.setValue(searchQuery);

        return listItem;
    }

}
