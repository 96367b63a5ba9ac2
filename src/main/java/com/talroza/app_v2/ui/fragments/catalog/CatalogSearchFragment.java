/*
 * Runs the catalog search screen, where one RecyclerView switches between two adapters. One shows
 * search history and suggestions in full-width rows; the other shows the paginated product grid.
 * Search text and clicks go to the presenter, and the presenter calls back through the
 * CatalogSearchView methods to swap adapters, fill pages and report errors. Scroll position is
 * saved in onPause and restored in onResume. A flag is kept across instance state so the
 * suggestion-showing analytics event is sent once. onViewCreated must run its setup steps in
 * order: views first, then listeners, the list, and the keyboard manager.
 */
package com.talroza.app_v2.ui.fragments.catalog;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.talroza.app.R;
import com.talroza.app.activities.store.ProductActivity;
import com.talroza.app.analytics.screens.StoreScreenAnalytics;
import com.talroza.app.analytics.screens.StoreSearchScreenAnalytics;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.mvp.models.prod.StoreModelProd;
import com.talroza.app_v2.entities.catalog.SearchQuery;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;
import com.talroza.app_v2.extensions.PaginateExtension;
import com.talroza.app_v2.extensions.catalog.CatalogDisplayDetectionAnalytics;
import com.talroza.app_v2.mvp.model.catalog.prod.CatalogSearchModelProd;
import com.talroza.app_v2.mvp.model.favorites.prod.FavoriteModelProd;
import com.talroza.app_v2.mvp.presenters.catalog.CatalogSearchPresenter;
import com.talroza.app_v2.mvp.views.catalog.CatalogSearchView;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.fragments.base.BaseListWithTitleFragment;
import com.talroza.app_v2.ui.list.adapters.catalog.CatalogAdapter;
import com.talroza.app_v2.ui.list.adapters.catalog.CatalogSearchSuggestionsAdapter;
import com.talroza.app_v2.ui.list.generator.catalog.CatalogListItemsGenerator;
import com.talroza.app_v2.ui.list.generator.catalog.SearchSuggestionListGenerator;
import com.talroza.app_v2.ui.view_holders.catalog.CatalogItemViewHolder;
import com.talroza.app_v2.ui.view_holders.catalog.SearchHistoryHeaderViewHolder;
import com.talroza.app_v2.ui.view_holders.catalog.SearchHistoryViewHolder;
import com.talroza.app_v2.ui.view_holders.catalog.SearchSuggestionViewHolder;
import com.talroza.app_v2.ui.views.ButtonClickListener;
import com.talroza.app_v2.ui.views.catalog.CatalogItemsDecoration;
import com.talroza.app_v2.ui.views.catalog.CatalogLoadingListItemCreator;
import com.talroza.app_v2.ui.views.catalog.SearchView;
import com.talroza.app_v2.ui.views.catalog.search.EmptyView;

import extensions.keyboard.KeyboardEventManager;
import extensions.keyboard.KeyboardVisibilityListener;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import com.talroza.app.helpers.ResourcesHelper;
import utils.view.ViewScrollUtils;

@SuppressWarnings("NullableProblems")
public class CatalogSearchFragment extends BaseListWithTitleFragment
        implements SearchView.SearchViewListener, CatalogSearchView,
        CatalogItemViewHolder.CatalogItemViewHolderListener,
        PaginateExtension,
        SearchHistoryViewHolder.SearchHistoryViewHolderListener,
        SearchHistoryHeaderViewHolder.SearchHistoryHeaderViewHolderListener,
        EmptyView.EmptyViewListener,
        KeyboardVisibilityListener,
        SearchSuggestionViewHolder.SearchSuggestionViewHolderListener
{

    /**
     * Read once when the class loads. It is the grid's span count, the column count given to the
     * item decoration, and the full-row span used in suggestion mode.
     */
    private static final int COLUMNS_COUNT = ResourcesHelper.getInteger(R.integer.catalog_and_constructor_grid_columns_count);
    private static final int CATALOG_ITEM_SIDE_PADDING_IN_DP = 8;

    @InjectPresenter
    CatalogSearchPresenter presenter;

    private KeyboardEventManager keyboardEventManager;
    private Paginate paginate;
    private EmptyView emptyView;
    private CatalogListItemsGenerator catalogGenerator;
    private SearchSuggestionListGenerator searchSuggestionListGenerator;
    private SearchView searchView;

    private CatalogAdapter catalogAdapter;
    private CatalogSearchSuggestionsAdapter searchSuggestionsAdapter;

    private Parcelable layoutManagerState;
    private CatalogContainerListener catalogContainerListener;

    /**
     * Set the first time suggestions are shown and written to the saved Bundle, so recreating the
     * fragment does not send the event again.
     */
    private boolean isSearchSuggestionShowingEventSent = false;

    /**
     * Gives the presenter the production models and the query from the arguments, which is null
     * when no arguments or no QUERY key were passed.
     */
    @ProvidePresenter
    CatalogSearchPresenter providePresenter() {
        CatalogSearchPresenter presenter = new CatalogSearchPresenter(
                new CatalogSearchModelProd(),
                new StoreModelProd(),
                FavoriteModelProd.getInstance()
        );
        presenter.setQuery(getQueryFromArguments());
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Generators are made before any view exists, so presenter callbacks that arrive after
        // onViewCreated always find them.
        initGenerators();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept only when the parent fragment implements CatalogContainerListener;
        // otherwise it stays null and showCatalogFirstPage skips it.
        if (getParentFragment() instanceof CatalogContainerListener) {
            catalogContainerListener = (CatalogContainerListener) getParentFragment();
        }
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_catalog_search;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar custom view must be set before initSearchView, which looks up the search
        // view inside it.
        setToolbarCustomView(R.layout.toolbar_search);
        initEmptyView(view);
        initSearchView();
        // initListeners needs both the empty view and the search view built just above, or it
        // would call setListener on null.
        initListeners();
        // Creates the adapters that later presenter callbacks use; no adapter is attached to the
        // list here.
        setupList();
        initKeyboardEventManager();
        initKeyboardListener();
        // Focuses the field and opens the keyboard right away, so the user can type without
        // tapping first.
        searchView.focusSearchEditText();
        keyboardEventManager.showKeyboard(getActivity());
        // Only the suggestion-event flag is restored; list contents come again from the presenter.
        restoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the scroll position saved in onPause; on the first resume nothing has been
        // saved, so nothing happens.
        restoreLayoutManagerState();
    }

    @Override
    public void onPause() {
        super.onPause();
        saveLayoutManagerState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is written before super so it is in the Bundle the framework stores.
        saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so this fragment does not keep or call a parent it no longer belongs to.
        catalogContainerListener = null;
    }

    @Override
    public void showMessageAboutScreenOpening() {
        StoreSearchScreenAnalytics.sendSearchScreenOpeningEvent();
    }

    @Override
    public void onSearchQueryChanged(String query) {
        presenter.onSearchQueryChanged(query);
    }

    @Override
    public void onSearchButtonClicked(String query) {
        presenter.onSearchQueryConfirm(query);
        // The keyboard is hidden only after the presenter has the confirmed query.
        keyboardEventManager.hideKeyboard(getActivity());
    }

    @Override
    public void onSearchClicked() {
        searchView.focusSearchEditText();
        keyboardEventManager.showKeyboard(getActivity());
    }

    @Override
    public boolean isHomeOnBackPress() {
        return false;
    }

    @Override
    protected boolean isShowingToolbarShadow() {
        return false;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public void onCatalogItemClick(ShortItem item) {
        presenter.onCatalogItemClicked(item);
    }

    @Override
    public void onCatalogFavoriteButtonClick(ShortItem item) {
        // The current favorite flag decides the action: a favorite item is removed, any other item
        // is added.
        if (item.isFavorite()) {
            presenter.onRemoveFromFavorites(item);
        } else {
            presenter.onAddToFavorites(item);
        }
    }

    @Override
    public void onPhotoPageChange(ShortItem item, int position) {
        // The photo page is stored in the generator so list items built later keep the page the
        // user swiped to.
        catalogGenerator.setShortItemCurrentPhotoPosition(item, position);
    }

    @Override
    public void showCatalogItemClicked(ShortItem item, int position) {
        StoreScreenAnalytics.onItemClick(item, position);
        openProductScreen(item);
    }

    @Override
    public void showAddingToFavorites(ShortItem item, int position) {
        StoreScreenAnalytics.addToFavorites(item, position);
    }

    @Override
    public void showRecommendedItems(List<ShortItem> items) {
        emptyView.setRecommendItems(items);
    }

    @Override
    protected int getRightPaddingRes() {
        return R.dimen.padding_8dp;
    }

    @Override
    public void showRecommendedItemsLoadingError(String message) {
        showIndefiniteErrorWithRepeat(message);
        // The click listener is installed after the error is shown and retries only the
        // recommended items.
        setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onRepeatRecommendedItemsLoadingButtonClicked();
                    }
                }
        );
    }

    @Override
    public void showSearchSucceed(String query, List<ShortItem> items) {
        sendCatalogSearchDisplayEventToAnalytics(query);
        StoreSearchScreenAnalytics.sendSearchEvent(query, items);
    }

    @Override
    public RecyclerView getPaginateList() {
        return getList();
    }

    @Override
    public void onLoadMore() {
        presenter.onRequestLoadingNextPage();
    }

    @Override
    public boolean hasLoadedAllItems() {
        return presenter.hasLoadedAllItems();
    }

    @Override
    public boolean isLoading() {
        return presenter.isLoading();
    }

    @Override
    public LoadingListItemCreator getLoadingListItemCreator() {
        return new CatalogLoadingListItemCreator();
    }

    @Override
    public void showCatalogFirstPage(List<ShortItem> items, List<String> sortMethods) {
        // When the parent implements CatalogContainerListener, every new first page marks
        // its filters for clearing.
        if (catalogContainerListener != null) {
            catalogContainerListener.setShouldClearFilters(true);
        }
        // Swaps the grid adapter back in if suggestions were showing; it does nothing when the
        // grid is already attached.
        setCatalogAdapter();
        catalogAdapter.setItems(catalogGenerator.createCatalogListItems(items, sortMethods));
        boolean isEmpty = items.isEmpty();
        // The empty view shows recommendations only when the first page has no items.
        emptyView.setVisibility(isEmpty);
    }

    @Override
    public void showCatalogNextPage(List<ShortItem> items, List<String> sortTags) {
        // Appends to the adapter set by the first page; it relies on showCatalogFirstPage having
        // run.
        catalogAdapter.addItems(catalogGenerator.createCatalogListItems(items, sortTags));
    }

    @Override
    public void showItemRemovedFromFavorite(ShortItem itemRemovedFromFavorites) {
        // The flag on the item is changed before the row is redrawn, so the row shows the new
        // state.
        itemRemovedFromFavorites.setFavorite(false);
        catalogAdapter.updateCatalogItem(itemRemovedFromFavorites);
    }

    @Override
    public void showItemAddedToFavorite(ShortItem itemAddedToFavorites) {
        itemAddedToFavorites.setFavorite(true);
        catalogAdapter.updateCatalogItem(itemAddedToFavorites);
    }

    @Override
    public void showFirstPageLoading() {

        setCatalogAdapter();

        // setCatalogAdapter binds paginate only when it swaps adapters; this covers a grid already
        // attached with no paginate yet.
        if (paginate == null) {
            paginate = bindPaginate();
        }

        hideContentErrorView();

        emptyView.setVisibility(false);

        // Old results are removed before the new query's first page arrives.
        catalogAdapter.removeCatalogItems();

        // Turns loading back on after a failed next page turned it off.
        paginate.setHasMoreDataToLoad(true);
    }

    @Override
    public void showFirstPageLoadingError(ErrorInfo errorInfo) {

        ErrorInfoWrapper errorInfoWrapper = new ErrorInfoWrapper(errorInfo);

        // A network failure gets the network error screen, while any other failure shows the
        // message from errorInfo; both retry the first page.
        if (errorInfoWrapper.isNetworkError()) {
            showNetworkError(new ButtonClickListener() {
                @Override
                public void onButtonClick() {
                    presenter.onRepeatFirstPageLoadingButtonClicked();
                }
            });
        } else {
            showContentLoadingError(
                    errorInfo.getMessage(),
                    new ButtonClickListener() {
                        @Override
                        public void onButtonClick() {
                            presenter.onRepeatFirstPageLoadingButtonClicked();
                        }
                    }
            );
        }

    }

    @Override
    public void showNextPageLoadingError(String errorMessage) {
        // Stops Paginate from requesting more pages after a failure, until showFirstPageLoading
        // turns it back on.
        paginate.setHasMoreDataToLoad(false);
        showError(errorMessage);
    }

    @Override
    public void showHistoryQueries(List<SearchQuery> queries) {
        // The list is switched to suggestion mode before items are set, so they land in the
        // suggestions adapter with full-width rows.
        showSearchSuggestionsState();
        List<ListItem> items = searchSuggestionListGenerator.createSearchHistoryListItems(queries);
        searchSuggestionsAdapter.setItems(items);
    }

    @Override
    public void showSearchSuggestions(String query, List<String> suggestions) {

        // A null or empty suggestion list leaves whatever is showing untouched, whether history or
        // the grid.
        if (suggestions == null || suggestions.isEmpty()) {
            return;
        }

        showSearchSuggestionsState();

        List<ListItem> items = searchSuggestionListGenerator.createSearchSuggestionListItems(query, suggestions);
        searchSuggestionsAdapter.setItems(items);
        // The analytics event is sent only on the first non-empty suggestion list.
        sendSearchSuggestionsShowingEventToAnalytics();
    }

    @Override
    public void showSearchQuery(String query) {
        searchView.setQuery(query);
    }

    @Override
    public void onRemoveSearchHistoryItemButtonClicked(ListItem listItem) {
        presenter.onRemoveHistoryButtonClicked(listItem.getName());
    }

    @Override
    public void onSearchHistoryItemClicked(ListItem listItem) {
        presenter.onSearchQueryHistoryClicked(listItem.getName());
    }

    @Override
    public void onSearchSuggestionClicked(String suggestion) {
        StoreSearchScreenAnalytics.sendSearchSuggestionApplyingEvent();
        // A chosen suggestion is applied like a typed query: it is confirmed to the presenter and
        // the keyboard is hidden.
        onSearchButtonClicked(suggestion);
    }

    @Override
    public void onClearAllHistoryButtonClicked() {
        presenter.onClearAllHistoryButtonClicked();
    }

    @Override
    public void onCreateItemButtonClicked() {
        navigateToConstructor();
    }

    @Override
    public void onRecommendedItemClicked(ShortItem recommendedItem) {
        openProductScreen(recommendedItem);
    }

    @Override
    public void onKeyboardHide() {
        removeFocus();
    }

    /**
     * Returns null when the fragment has no arguments or no QUERY entry.
     */
    private String getQueryFromArguments() {

        Bundle arguments = getArguments();

        if (arguments == null) {
            return null;
        }

        return arguments.getString(Keys.QUERY);

    }

    private void openProductScreen(ShortItem item) {
        ProductActivity.openStoreSettingsForFirstLevel(
                getActivity(),
                item.getId(),
                item.getColorId(),
                item.getMainSidePosition()
        );
    }

    /**
     * Binding a fresh grid layout manager and paginate on each swap attaches pagination to the
     * grid adapter just set.
     */
    private void setCatalogAdapter() {
        if (isCatalogAdapterSet()) {
            return;
        }
        setAdapter(catalogAdapter);
        initLayoutManager();
        paginate = bindPaginate();
    }

    /**
     * Pagination is unbound before suggestions replace the grid, so load-more does not run on the
     * suggestions list.
     */
    private void setSearchSuggestionsAdapter() {
        if (paginate != null) {
            paginate.unbind();
        }
        setAdapter(searchSuggestionsAdapter);
    }

    private void initListeners() {
        searchView.setListener(this);
        emptyView.setListeners(this);
    }

    private void setupList() {
        initLayoutManager();
        initAdapters();
        initItemDecorator();
        // Applied once to the list, so it holds for both adapters.
        ViewScrollUtils.enforceSingleScrollDirection(getList());
    }

    private void navigateToConstructor() {
        openScreen(R.id.navigation_create_product);
    }

    private void initAdapters() {
        catalogAdapter = new CatalogAdapter(getLayoutInflater());
        catalogAdapter.setCatalogItemListener(this);
        searchSuggestionsAdapter = new CatalogSearchSuggestionsAdapter(getLayoutInflater());
        searchSuggestionsAdapter.setSearchHistoryListener(this);
        searchSuggestionsAdapter.setSearchHistoryHeaderListener(this);
        searchSuggestionsAdapter.setSuggestionViewHolderListener(this);
    }

    /**
     * A new GridLayoutManager is made on each call, and its span lookup decides the row width from
     * whichever adapter is current.
     */
    private void initLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), COLUMNS_COUNT);
        gridLayoutManager.setSpanSizeLookup(createSpanSizeLookupForGridLayout());
        setListLayoutManager(gridLayoutManager);
    }

    private void initEmptyView(View rootView) {
        View emptyViewRootView = rootView.findViewById(R.id.empty_view);
        emptyView = new EmptyView(emptyViewRootView, getLayoutInflater());
        emptyView.setVisibility(false);
    }

    private void initSearchView() {
        // The search view lives in the toolbar's custom view, not in this fragment's layout.
        View searchViewRootView = getActionBar()
                .getCustomView()
                .findViewById(R.id.search_view);
        searchView = new SearchView(searchViewRootView);
    }

    private void initGenerators() {
        catalogGenerator = new CatalogListItemsGenerator();
        searchSuggestionListGenerator = new SearchSuggestionListGenerator();
    }

    private void initItemDecorator() {
        CatalogItemsDecoration catalogItemsDecoration =
                new CatalogItemsDecoration(CATALOG_ITEM_SIDE_PADDING_IN_DP, COLUMNS_COUNT);
        getList().addItemDecoration(catalogItemsDecoration);
    }

    private void initKeyboardEventManager() {
        keyboardEventManager = new KeyboardEventManager();
    }

    private void initKeyboardListener() {
        FragmentActivity activity = getActivity();
        // Without an activity no keyboard visibility listener is registered, so onKeyboardHide
        // never fires.
        if (activity == null) {
            return;
        }
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Registered with the view lifecycle owner, so the listener is tied to the view's lifetime
        // rather than the fragment's.
        keyboardEventManager.setKeyboardVisibilityListener(activity, viewLifecycleOwner, this);
    }

    private void removeFocus() {
        // Передаем фокус дочернему элементу
        getList().requestFocus();
    }

    private void restoreLayoutManagerState() {
        // Null until onPause has run once, so the first resume skips restoring.
        if (layoutManagerState == null) {
            return;
        }
        getList().getLayoutManager()
                .onRestoreInstanceState(layoutManagerState);
    }

    private void saveLayoutManagerState() {
        layoutManagerState = getList().getLayoutManager().onSaveInstanceState();
    }

    private void sendCatalogSearchDisplayEventToAnalytics(String query) {
        RecyclerView.LayoutManager layoutManager = getList().getLayoutManager();
        // The display analytics run only when the list uses a grid.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            CatalogDisplayDetectionAnalytics catalogDisplayDetectionAnalytics = new CatalogDisplayDetectionAnalytics();
            catalogDisplayDetectionAnalytics.detectCatalogSearchDisplay(getList(), gridLayoutManager, query);
        }
    }

    /**
     * Tests for "not the suggestions adapter" rather than for CatalogAdapter, so any other
     * non-null adapter on the list counts as grid mode; a null adapter does not.
     */
    private boolean isCatalogAdapterSet() {
        RecyclerView.Adapter<?> adapter = getList().getAdapter();
        return adapter != null && !(adapter instanceof CatalogSearchSuggestionsAdapter);
    }

    private GridLayoutManager.SpanSizeLookup createSpanSizeLookupForGridLayout() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Checked on every call, so it follows adapter swaps; with COLUMNS_COUNT of 2,
                // grid items take 1 of 2 spans (two per row) and suggestion rows take 2 (the full
                // width).
                return isCatalogAdapterSet() ? 1 : COLUMNS_COUNT;
            }
        };
    }

    /**
     * The empty and error views are hidden and a fresh layout manager is set before the
     * suggestions adapter replaces the grid.
     */
    private void showSearchSuggestionsState() {
        emptyView.setVisibility(false);
        hideContentErrorView();
        initLayoutManager();
        setSearchSuggestionsAdapter();
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // When the key is missing, the current value is kept as the default.
        isSearchSuggestionShowingEventSent = savedInstanceState.getBoolean(Keys.IS_SUGGESTION_SHOWING_EVENT_SENT, isSearchSuggestionShowingEventSent);
    }

    private void saveInstanceState(Bundle outState) {
        outState.putBoolean(Keys.IS_SUGGESTION_SHOWING_EVENT_SENT, isSearchSuggestionShowingEventSent);
    }

    private void sendSearchSuggestionsShowingEventToAnalytics() {
        // Only the first call sends the event; later calls return here.
        if (isSearchSuggestionShowingEventSent) {
            return;
        }
        isSearchSuggestionShowingEventSent = true;
        StoreSearchScreenAnalytics.sendSearchSuggestionsShowingEvent();
    }

    private final class Keys {

        public static final String QUERY = "QUERY";
        public static final String IS_SUGGESTION_SHOWING_EVENT_SENT = "IS_SUGGESTION_SHOWING_EVENT_SENT";

    }

}
