/*
 * Declares the search screen's view calls and, through StateStrategyType, how each is kept for
 * replay. One-shot events use OneExecutionStateStrategy, latest-value state uses
 * AddToEndSingleStrategy, and search results and loading errors share the search_result tag.
 * SearchView$$State builds its commands with these same strategies and tags.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.app.AppView;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.extensions.moxy.AddToEndSingleTagStrategy;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface SearchView extends AppView<List<Object>> {

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void addSearchResult(List<ShortItem> shortItems);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void setHasMoreDataToLoad();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void successSearch(String query, List<ShortItem> shortProducts);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void setQuery(String query);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void setEmptyViewVisibility(boolean isVisible);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void clearFilters();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showShortItemFavoriteStatus(ShortItem item);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showSuccessfulAddingToFavorite(ShortItem item);

    /**
     * Shares the search_result tag with showSearchResult below, so the tag strategy handles both
     * under one key.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "search_result")
    void showContentLoadingError(String error);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "search_result")
    void showSearchResult(List<ShortItem> shortItems);
}
