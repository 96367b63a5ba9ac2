/*
 * Drives the store search screen: an empty query shows history rows built from saved queries and
 * viewed items, while a non-empty query loads popular-sorted catalog items page by page through
 * the model's cancelling request. The query, the loaded items and the isLoading and
 * hasLoadedAllItems flags are shared between search, the paging callbacks and the two getters the
 * view can read. Both models must be set before the view attaches, since attaching runs search and
 * loads the favorites. Favorite ids are kept so each new page can be marked, and toggling a
 * favorite updates the mark first and rolls it back if the request fails.
 */
package com.talroza.app.mvp.presenters;

import com.talroza.app.R;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.mvp.models.StoreModel;
import com.talroza.app.mvp.views.SearchView;
import com.talroza.app.network.Requests;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app.realm.realm_objects.search.SearchQueryRealm;
import com.talroza.app.realm.realm_objects.search.ViewedItem;
import com.talroza.app_v2.database.DatabaseApi;
import com.talroza.app_v2.entities.favorite.FavoriteItem;
import com.talroza.app_v2.entities.wrapper.favorite.FavoriteItemWrapper;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;
import com.talroza.app_v2.ui.data.constants.SortMethod;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

/**
 * Presenter of the old store search. An empty query shows the history (queries and viewed items);
 * any other query lists the matching items page by page. CatalogSearchPresenter is its newer
 * sibling.
 */
public class SearchPresenter extends MvpPresenter<SearchView> {

    /**
     * Used once a non-empty query loads a page.
     */
    private StoreModel storeModel;
    /**
     * Used on every attach, so it has to be set before the view attaches.
     */
    private FavoriteModel favoriteModel;
    /**
     * Each callback compares the query it was started for with this one and drops its result when
     * they differ.
     */
    private String query;
    /**
     * Its size is the offset of the next page; search replaces it with an empty list.
     */
    private List<ShortItem> items = new ArrayList<>();
    /**
     * Full ids of the favorite items; markFavorites checks each new page against them.
     */
    private List<String> favoriteItemsIds = new ArrayList<>();
    private boolean isLoading;
    // True until a search starts, so no page is asked for while the history shows.
    private boolean hasLoadedAllItems = true;

    public void setStoreModel(StoreModel storeModel) {
        this.storeModel = storeModel;
    }

    public void setFavoriteModel(FavoriteModel favoriteModel) {
        this.favoriteModel = favoriteModel;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // A query given through setQuery before the first attach is put back into the view's field
        // before its results load.
        if (query != null && !query.isEmpty()) {
            getViewState().setQuery(query);
        }
        search(query);
    }

    @Override
    public void attachView(SearchView view) {
        super.attachView(view);
        // Runs after super.attachView on every attach, so the favorite marks of loaded items are
        // refreshed each time the view comes back.
        loadFavoriteItems();
    }

    /**
     * An empty or null query shows the history; any other starts the first page of results.
     */
    public void search(String query) {
        this.query = query;
        // With the old results dropped, the next loadProducts call asks for a first page at offset
        // 0.
        items = new ArrayList<>();
        if (query == null || query.isEmpty()) {
            isLoading = false;
            hasLoadedAllItems = true;
            getViewState().setEmptyViewVisibility(false);
            showHistory();
            return;
        }
        getViewState().setVisibilityLoading(true);
        loadProducts();
    }

    /**
     * Loads the next page of the current query; after a failed first page it starts over.
     */
    public void loadProducts() {
        if (query == null || query.isEmpty()) return;
        isLoading = true;
        hasLoadedAllItems = false;
        final String requestedQuery = query;
        // Fixed before the request: an empty list means offset 0, and that page replaces the
        // view's content instead of being appended.
        final boolean isFirstPage = items.isEmpty();
        // For example, with a limit of 20 and 40 items loaded, this asks for items from offset 40
        // on.
        storeModel.getStoreItemsWithCancel((long) items.size(), Requests.CATALOG_ITEMS_LIMIT, null, null, requestedQuery, null,
                SortMethod.POPULAR.getName(), new StoreModel.GetStoreItemsCallback() {
                    @Override
                    public void onSuccess(List<ShortItem> shortItems) {
                        // A result for a query that was replaced meanwhile is dropped.
                        if (!requestedQuery.equals(query)) return;
                        isLoading = false;
                        markFavorites(shortItems);
                        items.addAll(shortItems);
                        // A short page ends paging: with a limit of 20, a page of 7 items sets
                        // hasLoadedAllItems. A full page leaves paging open, even if the next one
                        // turns out empty.
                        if (shortItems.size() < Requests.CATALOG_ITEMS_LIMIT) {
                            hasLoadedAllItems = true;
                            getViewState().setHasMoreDataToLoad();
                        }
                        if (isFirstPage) {
                            getViewState().setVisibilityLoading(false);
                            getViewState().setEmptyViewVisibility(shortItems.isEmpty());
                            // A copy is passed, so pages added to items later do not change the
                            // list the view holds.
                            getViewState().showSearchResult(new ArrayList<>(items));
                            getViewState().successSearch(requestedQuery, shortItems);
                            // Only the first page saves the query to the history; later pages are
                            // just appended.
                            DatabaseApi.saveSearchQuery(requestedQuery);
                        } else {
                            getViewState().addSearchResult(shortItems);
                        }
                    }

                    // Also receives errors reported without a code, as UNKNOWN_ERROR_CODE, because
                    // the default onError(String) forwards here.
                    @Override
                    public void onError(String error, int errorCode) {
                        if (!requestedQuery.equals(query)) return;
                        isLoading = false;
                        getViewState().setVisibilityLoading(false);
                        if (isFirstPage) {
                            // Paging stops; items stays empty, so the next loadProducts call asks
                            // for offset 0 again.
                            hasLoadedAllItems = true;
                            getViewState().showContentLoadingError(error);
                        } else {
                            // The loaded items are kept, so a later loadProducts call asks for the
                            // same offset again.
                            getViewState().showError(error);
                        }
                    }
                });
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean getHasLoadedAllItems() {
        return hasLoadedAllItems;
    }

    /**
     * The query field was cleared: back to the history.
     */
    public void clearSearchResult() {
        search("");
    }

    public void clearHistory() {
        RealmHelper.clearSearchHistory();
        // The history is rebuilt at once so the view drops the removed rows.
        showHistory();
    }

    /**
     * Called before a result opens: the query that led to it moves to the top of the history. The
     * item itself is stored by the product screen.
     */
    public void saveViewedItem() {
        if (query != null && !query.isEmpty()) {
            DatabaseApi.saveSearchQuery(query);
        }
    }

    public void onFavoriteStatusChangeButtonClick(final ShortItem item) {
        // The mark flips before the request so the view updates at once; onError flips it back.
        final boolean toFavorite = !item.isFavorite();
        setFavoriteMark(item, toFavorite);
        SimpleCallback callback = new SimpleCallback() {
            @Override
            public void onSuccess() {
                // Only adding shows a confirmation; a removal succeeds silently.
                if (toFavorite) {
                    getViewState().showSuccessfulAddingToFavorite(item);
                }
            }

            @Override
            public void onError(String error) {
                setFavoriteMark(item, !toFavorite);
            }
        };
        if (toFavorite) {
            favoriteModel.addToFavorite(item, callback);
        } else {
            favoriteModel.removeItemFromFavorite(item, callback);
        }
    }

    private void setFavoriteMark(ShortItem item, boolean isFavorite) {
        item.setFavorite(isFavorite);
        if (isFavorite) {
            favoriteItemsIds.add(item.getId());
        } else {
            favoriteItemsIds.remove(item.getId());
        }
        getViewState().showShortItemFavoriteStatus(item);
    }

    /**
     * History rows as SearchHistoryAdapter reads them: a title (String), the queries
     * (SearchQueryRealm), a title and the viewed items (one List), then the clear row (any other
     * object).
     */
    private void showHistory() {
        List<SearchQueryRealm> queries = DatabaseApi.getSearchQueriesSynchronous();
        List<ViewedItem> viewedItems = RealmHelper.getViewedItems();
        List<Object> rows = new ArrayList<>();
        // With two saved queries and no viewed items, the rows are the queries title, the two
        // queries and the clear row.
        if (!queries.isEmpty()) {
            rows.add(ResourcesHelper.getString(R.string.search_history_queries));
            rows.addAll(queries);
        }
        if (!viewedItems.isEmpty()) {
            rows.add(ResourcesHelper.getString(R.string.search_history_viewed_items));
            rows.add(viewedItems);
        }
        // With nothing saved, rows stays empty and no clear row is added.
        if (!rows.isEmpty()) {
            rows.add(new Object());
        }
        getViewState().showData(rows);
    }

    private void loadFavoriteItems() {
        favoriteModel.getFavoriteItems(new FavoriteModel.FavoriteItemsGettingCallback() {
            @Override
            public void onSuccess(List<FavoriteItem> favoriteItems) {
                // The ids are rebuilt from the full favorite list, replacing the marks that
                // toggles added or removed.
                favoriteItemsIds = new ArrayList<>();
                for (FavoriteItem favoriteItem : favoriteItems) {
                    favoriteItemsIds.add(new FavoriteItemWrapper(favoriteItem).getFullId());
                }
                // The view is told only about loaded items whose mark changed.
                for (ShortItem item : items) {
                    boolean isFavorite = favoriteItemsIds.contains(item.getId());
                    if (item.isFavorite() != isFavorite) {
                        item.setFavorite(isFavorite);
                        getViewState().showShortItemFavoriteStatus(item);
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Every item is set both ways, so a mark already on an item is overwritten by the current ids.
     */
    private void markFavorites(List<ShortItem> shortItems) {
        for (ShortItem item : shortItems) {
            item.setFavorite(favoriteItemsIds.contains(item.getId()));
        }
    }
}
