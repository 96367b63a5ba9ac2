/*
 * Drives the paged product catalog screen: it keeps the active filter (sort method plus category
 * and tag paths), the loaded items and the ids of favorite products, and pushes results to the
 * view through Moxy's view state. The first attach shows the filters and loads page one, and every
 * attach refetches the favorite ids. A change of sort or filters restarts from page one. Pending
 * deeplink ids are first resolved into filter paths and then cleared, so they apply only once.
 * Favorite toggles update the view at once and are rolled back if the model call fails.
 */
package com.talroza.app_v2.mvp.presenters.catalog;

import com.talroza.app.data.DataHolder;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.catalog.CatalogFilter;
import com.talroza.app_v2.entities.favorite.FavoriteItem;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.wrapper.favorite.FavoriteItemWrapper;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.catalog.CatalogFiltersModel;
import com.talroza.app_v2.mvp.model.catalog.CatalogModel;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;
import com.talroza.app_v2.mvp.views.catalog.CatalogView;
import com.talroza.app_v2.ui.data.constants.SortMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

import moxy.MvpPresenter;

public class CatalogPresenter extends MvpPresenter<CatalogView> {
    //Список id товаров, которые добавлены в избранное
    private List<String> favoriteItemsIds;
    /**
     * Sort method plus category and tag paths, passed unchanged to every first-page and next-page
     * request.
     */
    private CatalogFilter catalogFilter;
    /**
     * Replaced by each first page and extended by each next page; getItemPosition and the
     * favorites refresh read it.
     */
    private List<ShortItem> items;
    /**
     * Set false when a first-page load starts, and set true once the model reports the end or a
     * first-page load fails.
     */
    private boolean hasLoadedAllItems;
    private boolean isLoading;
    /**
     * Pending deeplink ids; while either is non-null, a first-page load resolves them into filter
     * paths before fetching items.
     */
    private String deeplinkTag;
    private String deeplinkCategory;
    private CatalogModel catalogModel;
    private FavoriteModel favoriteModel;
    private CatalogFiltersModel catalogFiltersModel;

    public CatalogPresenter(CatalogModel catalogModel,
                            FavoriteModel favoriteModel,
                            CatalogFiltersModel catalogFiltersModel) {
        catalogFilter = new CatalogFilter();
        // The initial sort comes from the shared DataHolder singleton rather than from a default
        // in CatalogFilter.
        catalogFilter.setSortMethod(DataHolder.getInstance().getSortMethod());
        items = new ArrayList<>();
        favoriteItemsIds = new ArrayList<>();
        // Starting true makes hasLoadedAllItems() report nothing more to fetch until a first-page
        // load sets it false.
        hasLoadedAllItems = true;
        isLoading = false;
        this.catalogModel = catalogModel;
        this.favoriteModel = favoriteModel;
        this.catalogFiltersModel = catalogFiltersModel;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        //Загружаем первую страницу каталога
        showFilters();
        loadCatalogFirstPage();
    }

    @Override
    public void attachView(CatalogView view) {
        super.attachView(view);
        // Runs on every attach, not just the first, so favorite marks are refetched whenever a
        // view reattaches.
        loadFavoriteItems();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean hasLoadedAllItems() {
        return hasLoadedAllItems;
    }

    public void onRequestLoadNextPage() {
        loadCatalogNextPage();
    }

    public void onRequestRefreshItems() {
        refreshCatalogFirstPage();
    }

    public void onSortButtonClicked() {
        getViewState().showSortSelection(catalogFilter.getSortMethod());
    }

    public void onSortSelected(SortMethod sortMethod) {
        // Picking the current sort again is a no-op, which avoids a needless reload; sortMethod
        // must be non-null, since equals is called on it.
        if(sortMethod.equals(catalogFilter.getSortMethod())) {
            return;
        }
        catalogFilter.setSortMethod(sortMethod);
        loadCatalogFirstPage();
        showFilters();
    }

    public void onFiltersSelected(Stack<Filter> category, Stack<Filter> tagId) {
        catalogFilter.setCategoryWithPath(category);
        catalogFilter.setTagWithPath(tagId);
        loadCatalogFirstPage();
        showFilters();
    }

    public void onAddToFavorites(ShortItem product) {
        // Position is -1 when the product is not among the loaded items.
        int position = getItemPosition(product);
        getViewState().showAddingToFavorites(product, position);
        addToFavorites(product);
    }

    public void onRemoveFromFavorites(ShortItem product) {
        removeFromFavorites(product);
    }

    public void onFiltersButtonClicked() {
        getViewState().showFiltersSelection(catalogFilter);
    }

    public void onRepeatFirstPageLoadingButtonClicked() {
        loadCatalogFirstPage();
    }

    public void onFiltersResetButtonClicked() {
        catalogFilter.setTagWithPath(new Stack<>());
        catalogFilter.setCategoryWithPath(new Stack<>());
        loadCatalogFirstPage();
    }

    public void onCatalogItemClicked(ShortItem product) {
        int position = getItemPosition(product);
        getViewState().showCatalogItemClicked(product, position);
    }

    /**
     * Only stores the ids; they take effect on the next loadCatalogFirstPage, for example from
     * onFirstViewAttach.
     */
    public void setDeeplinkData(String tag, String category) {
        deeplinkTag = tag;
        deeplinkCategory = category;
    }

    private void showFilters() {
        getViewState().showFilters(catalogFilter);
    }

    /**
     * Unlike loadCatalogFirstPage, a refresh shows no first-page loading state and skips deeplink
     * resolution. On error it leaves hasLoadedAllItems false and reports the message through
     * showRefreshPageLoadingError.
     */
    private void refreshCatalogFirstPage() {
        hasLoadedAllItems = false;
        isLoading = true;
        catalogModel.getCatalogFirstPage(catalogFilter, new CatalogModel.GetCatalogPageCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                // The returned list is kept by reference, and later next pages are appended to it
                // with addAll.
                CatalogPresenter.this.items = items;
                isLoading = false;
                showFirstPage();
            }

            @Override
            public void onError(ErrorInfo error) {
                isLoading = false;
                getViewState().showRefreshPageLoadingError(error.getMessage());
            }

            @Override
            public void onAllItemsLoaded() {
                hasLoadedAllItems = true;
            }
        });
    }

    private void loadCatalogFirstPage() {
        getViewState().showFirstPageLoading();
        hasLoadedAllItems = false;
        isLoading = true;
        // Either id alone is enough to route through deeplink resolution.
        if (deeplinkTag != null || deeplinkCategory != null) {
            loadFiltersForDeeplink();
        } else {
            loadFirstPage();
        }
    }

    private void loadFiltersForDeeplink() {
        catalogFiltersModel.getFiltersById(deeplinkTag, deeplinkCategory, new CatalogFiltersModel.GetFiltersWithParentsCallback() {
            @Override
            public void onSuccess(Stack<Filter> tagParents, Stack<Filter> categoryParents) {
                setCategoryFromDeeplink(categoryParents);
                setTagFromDeeplink(tagParents);
                showFilters();
                loadFirstPage();
                deeplinkCategory = null;
                deeplinkTag = null;
            }

            @Override
            public void onError(ErrorInfo error) {
                // The deeplink ids stay set on failure, so onRepeatFirstPageLoadingButtonClicked
                // retries the resolution; hasLoadedAllItems true blocks paging.
                isLoading = false;
                hasLoadedAllItems = true;
                getViewState().showFirstPageLoadingError(error);
            }
        });
    }

    private void setCategoryFromDeeplink(Stack<Filter> categoryParents) {
        catalogFilter.setCategoryWithPath(categoryParents);
        deeplinkCategory = null;
    }

    private void setTagFromDeeplink(Stack<Filter> tagParents) {
        catalogFilter.setTagWithPath(tagParents);
        deeplinkTag = null;
    }

    /**
     * Callers have already set the loading flags; loadCatalogFirstPage also shows the loading
     * state.
     */
    private void loadFirstPage() {
        catalogModel.getCatalogFirstPage(catalogFilter, new CatalogModel.GetCatalogPageCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                CatalogPresenter.this.items = items;
                isLoading = false;
                showFirstPage();
            }

            @Override
            public void onError(ErrorInfo error) {
                isLoading = false;
                // Marking everything loaded after a failed first page stops next-page requests
                // past the error.
                hasLoadedAllItems = true;
                getViewState().showFirstPageLoadingError(error);
            }

            @Override
            public void onAllItemsLoaded() {
                hasLoadedAllItems = true;
            }
        });
    }

    private void loadCatalogNextPage() {
        isLoading = true;
        // Only the filter is passed, so which page comes next is decided inside CatalogModel
        // rather than by a counter here.
        catalogModel.getCatalogNextPage(catalogFilter, new CatalogModel.GetCatalogPageCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                isLoading = false;
                CatalogPresenter.this.items.addAll(items);
                // The view receives only the new items, while the stored list holds every page.
                getViewState().showCatalogNextPage(items, favoriteItemsIds);
            }

            @Override
            public void onError(ErrorInfo error) {
                isLoading = false;
                getViewState().showNextPageLoadingError(error.getMessage());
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
                // A fresh list replaces the old ids, so products removed from favorites elsewhere
                // lose their mark.
                favoriteItemsIds = new ArrayList<>();
                addFavoriteItemIdsFromFavoriteItems(favoriteItems);
                // With no items yet there is nothing to redraw, and a later first page reads
                // favoriteItemsIds when it arrives.
                if (items.isEmpty())return;
                CatalogPresenter.this.getViewState()
                        .showUpdatedStatusOfFavoriteProducts(items, favoriteItemsIds);
            }

            @Override
            public void onError(String error) {
                //nothing
            }
        });
    }

    /**
     * Ids come from FavoriteItemWrapper.getFullId, while toggles add ShortItem.getId(); both go
     * into the same list that the view checks.
     */
    private void addFavoriteItemIdsFromFavoriteItems(List<FavoriteItem> items) {
        for (FavoriteItem fi : items) {
            FavoriteItemWrapper wrapper = new FavoriteItemWrapper(fi);
            String id = wrapper.getFullId();
            favoriteItemsIds.add(id);
        }
    }

    private void showFirstPage() {
        getViewState().showMessageAboutSuccessfullyLoadingOfFirstPage(items, catalogFilter);
        getViewState().showCatalogFirstPage(items, favoriteItemsIds);
    }

    /**
     * Optimistic: the id and the view change before the request, and onError undoes both.
     * List.remove(Object) drops only the first matching id if it was added twice.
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
     * Mirror of addToFavorites: it removes first and restores the id and the mark if the model
     * call fails.
     */
    private void removeFromFavorites(final ShortItem item) {
        favoriteItemsIds.remove(item.getId());
        getViewState().showItemRemovedFromFavorite(item);
        favoriteModel.removeItemFromFavorite(item, new SimpleCallback() {
            @Override
            public void onSuccess() {
                //nothing
            }

            @Override
            public void onError(String message) {
                favoriteItemsIds.add(item.getId());
                getViewState().showItemAddedToFavorite(item);
            }
        });
    }

    /**
     * Linear search by id with Objects.equals, so two null ids count as equal; -1 means not found.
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
}
