/*
 * Runs the catalog search screen. Typing shows suggestions, or the query history when the text is
 * empty, and confirming a query or picking one from history loads paged results. The first attach
 * either searches a query set earlier through setQuery or shows the history, and every attach
 * refetches the favorite ids. An empty first page shows recommended items, which are cached after
 * the first successful fetch. searchGeneration drops next-page results of an earlier search,
 * isLoading guards first-page callbacks, and favorite toggles are optimistic with rollback on
 * failure.
 */
package com.talroza.app_v2.mvp.presenters.catalog;

import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.mvp.models.StoreModel;
import com.talroza.app_v2.entities.catalog.SearchQuery;
import com.talroza.app_v2.entities.favorite.FavoriteItem;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.wrapper.favorite.FavoriteItemWrapper;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.base.SimpleSuccessCallback;
import com.talroza.app_v2.mvp.model.catalog.CatalogSearchModel;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;
import com.talroza.app_v2.mvp.views.catalog.CatalogSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import moxy.MvpPresenter;

public class CatalogSearchPresenter extends MvpPresenter<CatalogSearchView> {
    /**
     * Suggestions are requested only from two characters on: "a" triggers no request, "ab" does.
     */
    private static final int MIN_SEARCH_QUERY_LENGTH_FOR_SUGGEST_LOADING = 2;
    private final CatalogSearchModel catalogSearchModel;
    private final StoreModel storeModel;
    private final FavoriteModel favoriteModel;
    private List<ShortItem> items;
    private String query;
    //Список id товаров, которые добавлены в избранное
    private List<String> favoriteItemsIds;
    private boolean isLoading;
    private boolean hasLoadedAllItems;
    // Incremented on every first-page load, so next-page results of an earlier search are ignored.
    private int searchGeneration;
    /**
     * Null until recommendations load successfully, then reused for every later empty result.
     */
    private List<ShortItem> recommendedItems;


    public CatalogSearchPresenter(CatalogSearchModel catalogSearchModel,
                                  StoreModel storeModel,
                                  FavoriteModel favoriteModel) {
        items = new ArrayList<>();
        isLoading = false;
        // Starting true makes hasLoadedAllItems() report nothing to page until a first-page load
        // sets it false.
        hasLoadedAllItems = true;
        favoriteItemsIds = new ArrayList<>();
        this.catalogSearchModel = catalogSearchModel;
        this.storeModel = storeModel;
        this.favoriteModel = favoriteModel;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showMessageAboutScreenOpening();
        // A query stored through setQuery before the first attach starts a search at once;
        // otherwise the history is shown.
        if (query != null && !query.isEmpty()) {
            getViewState().showSearchQuery(query);
            loadFirstPage();
        } else {
            loadSearchQueryHistory();
        }
    }

    @Override
    public void attachView(CatalogSearchView view) {
        super.attachView(view);
        loadFavoriteItems();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean hasLoadedAllItems() {
        return hasLoadedAllItems;
    }

    /**
     * Only stores the query; onFirstViewAttach or the next load uses it.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    public void onSearchQueryChanged(String newText) {
        query = newText;
        getViewState().showSearchQuery(query);
        // Non-empty text goes to suggestions, which still need two characters, while null or empty
        // text goes back to the history.
        if (newText != null && !newText.isEmpty()) {
            loadSearchSuggestions();
        } else {
            loadSearchQueryHistory();
        }
    }

    public void onSearchQueryConfirm(String query) {
        this.query = query;
        getViewState().showSearchQuery(query);
        // An empty confirmed query is only echoed to the view and starts no search.
        if (query != null && !query.isEmpty()) {
            loadFirstPage();
        }
    }

    public void onRequestLoadingNextPage() {
        loadNextPage();
    }

    public void onRemoveFromFavorites(ShortItem product) {
        removeFromFavorites(product);
    }

    public void onAddToFavorites(ShortItem product) {
        int position = getItemPosition(product);
        getViewState().showAddingToFavorites(product, position);
        addToFavorites(product);
    }

    public void onRepeatFirstPageLoadingButtonClicked() {
        loadFirstPage();
    }

    public void onRemoveHistoryButtonClicked(String searchQuery) {
        // SimpleSuccessCallback reports only success, so the history is reloaded only when the
        // removal succeeds.
        catalogSearchModel.removeSearchQueryFromHistory(searchQuery, new SimpleSuccessCallback() {
            @Override
            public void onSuccess() {
                loadSearchQueryHistory();
            }
        });
    }

    public void onSearchQueryHistoryClicked(String searchQuery) {
        this.query = searchQuery;
        getViewState().showSearchQuery(query);
        loadFirstPage();
    }

    public void onClearAllHistoryButtonClicked() {
        catalogSearchModel.clearSearchQueryHistory(new SimpleSuccessCallback() {
            @Override
            public void onSuccess() {
                loadSearchQueryHistory();
            }
        });
    }

    public void onCatalogItemClicked(ShortItem product) {
        int position = getItemPosition(product);
        getViewState().showCatalogItemClicked(product, position);
    }

    public void onRepeatRecommendedItemsLoadingButtonClicked() {
        loadRecommends();
    }

    /**
     * Uses the cached recommendations when present; otherwise it fetches them.
     */
    private void onEmptyFirstPageReceived() {
        if (recommendedItems != null) {
            getViewState().showRecommendedItems(recommendedItems);
        } else {
            loadRecommends();
        }
    }

    private void loadRecommends() {
        storeModel.getRecommendedItems(new StoreModel.GetStoreItemsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                // Cached only on success; after an error the field stays null, so the next empty
                // result or the repeat button fetches again.
                recommendedItems = items;
                getViewState().showRecommendedItems(items);
            }

            @Override
            public void onError(String error) {
                getViewState().showRecommendedItemsLoadingError(error);
            }
        });
    }

    private void loadNextPage() {
        isLoading = true;
        // The generation is captured here; if loadFirstPage runs before the response, the counters
        // differ and every callback returns early, so old results never join the new list.
        final int generation = searchGeneration;
        catalogSearchModel.getItemsNextPage(query, new CatalogSearchModel.GetItemsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                if (generation != searchGeneration) return;
                isLoading = false;
                CatalogSearchPresenter.this.items.addAll(items);
                getViewState().showCatalogNextPage(items, favoriteItemsIds);
            }

            @Override
            public void onError(ErrorInfo error) {
                if (generation != searchGeneration) return;
                isLoading = false;
                getViewState().showNextPageLoadingError(error.getMessage());
            }

            @Override
            public void onAllItemsLoaded() {
                if (generation != searchGeneration) return;
                hasLoadedAllItems = true;
            }
        });
    }

    private void loadFirstPage() {
        // Pending suggestions are cancelled so their response cannot arrive after the search has
        // started.
        cancelSearchSuggestionsLoading();
        // Incrementing invalidates any next-page request still in flight for the previous query.
        searchGeneration++;
        hasLoadedAllItems = false;
        isLoading = true;
        getViewState().showFirstPageLoading();
        catalogSearchModel.getItemsFirstPage(query, new CatalogSearchModel.GetItemsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                // loadSearchQueryHistory clears isLoading, for example when the text is emptied,
                // so a first page arriving after that is dropped.
                if (!isLoading) return;

                isLoading = false;
                CatalogSearchPresenter.this.items = items;
                getViewState().showCatalogFirstPage(items, favoriteItemsIds);

                // An empty result shows recommendations, yet showSearchSucceed still runs with the
                // empty list.
                if (items.isEmpty()) {
                    onEmptyFirstPageReceived();
                }

                getViewState().showSearchSucceed(query, items);
            }

            @Override
            public void onError(ErrorInfo error) {
                if (!isLoading) return;
                isLoading = false;
                // Marking everything loaded after a failed first page stops paging past the error.
                hasLoadedAllItems = true;
                getViewState().showFirstPageLoadingError(error);
            }

            @Override
            public void onAllItemsLoaded() {
                hasLoadedAllItems = true;
            }
        });
    }

    private void loadFavoriteItems() {
        favoriteModel.getFavoriteItems(new FavoriteModel.FavoriteItemsGettingCallback() {
            @Override
            public void onSuccess(List<FavoriteItem> favoriteItems) {
                // A fresh list replaces the old ids; when results are loaded, the whole first page
                // is redrawn with the new favorite marks.
                favoriteItemsIds = new ArrayList<>();
                addFavoriteItemIdsFromFavoriteItems(favoriteItems);
                if (items.isEmpty()) return;
                CatalogSearchPresenter.this.getViewState()
                        .showCatalogFirstPage(items, favoriteItemsIds);
            }

            // On error the previous favorite ids stay in use.
            @Override
            public void onError(String error) {
                // nothing
            }
        });
    }

    private void addFavoriteItemIdsFromFavoriteItems(List<FavoriteItem> items) {
        for (FavoriteItem fi : items) {
            FavoriteItemWrapper wrapper = new FavoriteItemWrapper(fi);
            String id = wrapper.getFullId();
            favoriteItemsIds.add(id);
        }
    }

    /**
     * Optimistic: the id and the mark are removed first, and both are restored if the model call
     * fails.
     */
    private void removeFromFavorites(final ShortItem item) {
        favoriteItemsIds.remove(item.getId());
        getViewState().showItemRemovedFromFavorite(item);
        favoriteModel.removeItemFromFavorite(item, new SimpleCallback() {
            @Override
            public void onSuccess() {
                // nothing
            }

            @Override
            public void onError(String message) {
                favoriteItemsIds.add(item.getId());
                getViewState().showItemAddedToFavorite(item);
            }
        });
    }

    /**
     * Optimistic: the id and the mark are added first, and onError removes the first matching id
     * and the mark again.
     */
    private void addToFavorites(final ShortItem item) {
        favoriteItemsIds.add(item.getId());
        getViewState().showItemAddedToFavorite(item);
        favoriteModel.addToFavorite(item, new SimpleCallback() {
            @Override
            public void onSuccess() {
                // nothing
            }

            @Override
            public void onError(String message) {
                favoriteItemsIds.remove(item.getId());
                getViewState().showItemRemovedFromFavorite(item);
            }
        });
    }

    /**
     * Cancels pending suggestions and clears isLoading, so a first-page response still in flight
     * is ignored once the history is shown.
     */
    private void loadSearchQueryHistory() {
        cancelSearchSuggestionsLoading();
        isLoading = false;
        catalogSearchModel.getSearchQueryHistory(new CatalogSearchModel.GetSearchQueriesCallback() {
            @Override
            public void onSuccess(List<SearchQuery> queryHistory) {
                getViewState().showHistoryQueries(queryHistory);
            }
        });
    }

    /**
     * Linear search by id with Objects.equals; -1 when the product is not in the loaded results.
     */
    private int getItemPosition(ShortItem item) {
        for (int i = 0; i < items.size(); i++) {
            ShortItem currentItem = items.get(i);
            if (Objects.equals(item.getId(), currentItem.getId())) {
                return i;
            }
        }
        return -1;
    }

    private void loadSearchSuggestions() {
        // Null or short queries return without a request.
        if (query == null || query.length() < MIN_SEARCH_QUERY_LENGTH_FOR_SUGGEST_LOADING) return;
        catalogSearchModel.getSearchSuggestions(query, new CatalogSearchModel.GetSearchSuggestionsCallback() {
            @Override
            public void onSuccess(List<String> suggestions) {
                // The current query field is passed, which may have changed since this request was
                // sent.
                getViewState().showSearchSuggestions(query, suggestions);
            }

            @Override
            public void onError(String error) {
                //nothing
            }
        });
    }

    private void cancelSearchSuggestionsLoading() {
        catalogSearchModel.cancelGettingSearchSuggestions();
    }
}
