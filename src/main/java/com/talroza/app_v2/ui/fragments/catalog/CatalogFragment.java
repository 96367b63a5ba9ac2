/*
 * Shows the store catalog as a paginated grid and acts as the Moxy view of CatalogPresenter. User
 * actions go to the presenter: item taps, favorite toggles, filter and sort buttons, paging
 * requests and pull-to-refresh. The presenter answers through the show* methods, which turn
 * ShortItems into ListItems with the generator and push them into CatalogAdapter. The grid gives
 * products one span and every other row the full width. onViewCreated builds the views in a fixed
 * order. onPause saves the scroll position and onResume restores it, after applying any filter
 * reset the parent container asked for.
 */
package com.talroza.app_v2.ui.fragments.catalog;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.talroza.app.R;
import com.talroza.app.activities.store.ProductActivity;
import com.talroza.app.analytics.features.CatalogFilterAnalytics;
import com.talroza.app.analytics.features.FavoriteAnalytics;
import com.talroza.app.analytics.screens.StoreScreenAnalytics;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.catalog.CatalogFilter;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;
import com.talroza.app_v2.extensions.PaginateExtension;
import com.talroza.app_v2.extensions.catalog.CatalogDisplayDetectionAnalytics;
import com.talroza.app_v2.mvp.model.catalog.prod.CatalogModelProd;
import com.talroza.app_v2.mvp.model.favorites.prod.FavoriteModelProd;
import com.talroza.app_v2.mvp.presenters.catalog.CatalogFiltersModelProd;
import com.talroza.app_v2.mvp.presenters.catalog.CatalogPresenter;
import com.talroza.app_v2.mvp.views.catalog.CatalogView;
import com.talroza.app_v2.ui.data.constants.SortMethod;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.fragments.base.BaseListWithTitleFragment;
import com.talroza.app_v2.ui.list.adapters.catalog.CatalogAdapter;
import com.talroza.app_v2.ui.list.generator.catalog.CatalogListItemsGenerator;
import com.talroza.app_v2.ui.view_holders.catalog.CatalogItemViewHolder;
import com.talroza.app_v2.ui.views.catalog.CatalogItemsDecoration;
import com.talroza.app_v2.ui.views.catalog.CatalogLoadingListItemCreator;
import com.talroza.app_v2.ui.views.catalog.EmptyView;
import com.talroza.app_v2.ui.views.catalog.FiltersView;
import com.talroza.app_v2.ui.views.catalog.SearchView;

import java.util.List;
import java.util.Stack;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import com.talroza.app.helpers.ResourcesHelper;
import utils.view.ViewScrollUtils;

public class CatalogFragment extends BaseListWithTitleFragment implements
        CatalogView,
        CatalogItemViewHolder.CatalogItemViewHolderListener,
        FiltersView.FiltersViewListener,
        SearchView.SearchViewListener,
        PaginateExtension, CatalogSortSelectionBottomSheetDialogFragment.CatalogSortSelectionListener,
        CatalogFilterSelectionBottomSheetDialogFragment.CatalogFilterSelectionListener,
        EmptyView.EmptyViewListener {

    /**
     * Side padding in dp, passed with the column count to the grid decoration.
     */
    private static final int CATALOG_ITEM_SIDE_PADDING_IN_DP = 8;
    /**
     * Static, so it is read from resources once, when the class is first loaded. Both the layout
     * manager's span count and the span lookup use this value.
     */
    private static final int COLUMNS_COUNT = ResourcesHelper.getInteger(R.integer.catalog_and_constructor_grid_columns_count);

    /**
     * Filled by the presenter binder, which writes this field directly.
     */
    @InjectPresenter
    CatalogPresenter presenter;
    private CatalogAdapter adapter;
    private CatalogListItemsGenerator generator;
    private CatalogContainerListener catalogContainerListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FiltersView filtersView;
    private SearchView searchView;
    private EmptyView emptyView;
    private View contentErrorButton;
    private TextView contentErrorText;
    private View contentErrorView;
    /**
     * Scroll state saved in onPause and applied again in onResume. It stays null until the first
     * pause.
     */
    private Parcelable layoutManagerState;
    private Paginate paginate;

    @ProvidePresenter
    CatalogPresenter providePresenter() {
        // Builds the presenter from production models. It passes the deeplink tag and category
        // taken from the fragment arguments; either one is null when there are no arguments or the
        // key is absent.
        CatalogPresenter presenter = new CatalogPresenter(
                new CatalogModelProd(),
                FavoriteModelProd.getInstance(),
                new CatalogFiltersModelProd());
        presenter.setDeeplinkData(getDeeplinkTagFromArguments(), getDeeplinkCategoryFromArguments());
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generator is created per fragment instance rather than per view, so the photo
        // positions it remembers outlive view recreation.
        initGenerator();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The container listener is set only when the parent fragment implements it. Otherwise it
        // stays null, and checkIfShouldClearFilters does nothing.
        if (getParentFragment() instanceof CatalogContainerListener) {
            catalogContainerListener = (CatalogContainerListener) getParentFragment();
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Order matters here. The search view lives inside the toolbar custom view that initAppBar
        // installs. setupList creates the adapter and paginate that the show* methods use.
        // setListeners runs last because it needs every view found before it.
        initAppBar();
        setupList();
        initFiltersView(rootView);
        initSearchView();
        initEmptyView(rootView);
        initContentErrorView(rootView);
        initSwipeRefreshLayout(rootView);
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending filter reset is applied before the saved scroll position is restored.
        checkIfShouldClearFilters();
        restoreLayoutManagerState();
    }

    @Override
    public void onPause() {
        super.onPause();
        saveLayoutManagerState();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the parent reference so the detached fragment does not keep the container alive.
        catalogContainerListener = null;
    }

    @Override
    public void showFirstPageLoading() {
        emptyView.setVisibility(false);
        // Removes the old items and installs a fresh layout manager, so the new first page starts
        // at the top.
        clearCatalogItemsOnLoading();
        // Turns the pagination loader row back on after hideLoaderInList turned it off following a
        // next-page error.
        paginate.setHasMoreDataToLoad(true);
        hideContentErrorMessage();
    }

    @Override
    public void showCatalogFirstPage(List<ShortItem> catalogItems, List<String> favoritesIds) {
        hideContentErrorMessage();
        swipeRefreshLayout.setRefreshing(false);
        hideMessage();
        // An empty first page hides the list and shows the empty view plus the floating filters
        // bar, so the filters can still be changed. A non-empty page reverses all three.
        if (catalogItems.isEmpty()) {
            showEmptyState();
        } else {
            hideEmptyState();
        }
        List<ListItem> items = generator.createCatalogListItems(catalogItems, favoritesIds);
        // Replaces the whole list. Favorite flags come from favoritesIds, set by the generator.
        adapter.setCatalogItems(items);
    }

    @Override
    public void showMessageAboutSuccessfullyLoadingOfFirstPage(List<ShortItem> catalogItems, CatalogFilter catalogFilter) {
        // Display analytics run only for a non-empty page, because they inspect the items on the
        // grid.
        if (catalogItems.isEmpty()) {
            return;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) getList().getLayoutManager();
        CatalogDisplayDetectionAnalytics catalogDisplayDetectionAnalytics = new CatalogDisplayDetectionAnalytics();
        catalogDisplayDetectionAnalytics.detectCatalogDisplay(getList(), gridLayoutManager, catalogFilter);
    }

    @Override
    public void showFirstPageLoadingError(ErrorInfo errorInfo) {
        // The floating filters bar stays visible on an error so the user can change the filters.
        filtersView.setVisibility(true);
        // Network errors use the shared network-error UI. Any other error fills the in-fragment
        // content error view with its message. Both retry buttons call the same presenter method.
        boolean isNetworkError = new ErrorInfoWrapper(errorInfo).isNetworkError();
        if (isNetworkError) {
            showNetworkError(presenter::onRepeatFirstPageLoadingButtonClicked);
        } else {
            View.OnClickListener listener = v -> presenter.onRepeatFirstPageLoadingButtonClicked();
            showContentErrorMessage(errorInfo.getMessage(), listener);
        }
    }

    @Override
    public void showCatalogNextPage(List<ShortItem> catalogItems, List<String> favoritesIds) {
        hideMessage();
        List<ListItem> items = generator.createCatalogListItems(catalogItems, favoritesIds);
        // Next pages are appended, unlike first pages, which replace the list.
        adapter.addItems(items);
    }

    @Override
    public void showNextPageLoadingError(String message) {
        // Tells Paginate there is no more data so its loader row goes away. showFirstPageLoading
        // turns it back on.
        hideLoaderInList();
        showMessageError(message);
    }

    @Override
    public void showUpdatedStatusOfFavoriteProducts(List<ShortItem> catalogItems, List<String> favoritesIds) {
        List<ListItem> items = generator.createCatalogListItems(catalogItems, favoritesIds);
        // Rebuilds every row so each favorite button matches the refreshed favoritesIds.
        adapter.setCatalogItems(items);
    }

    @Override
    public void showRefreshPageLoadingError(String message) {
        swipeRefreshLayout.setRefreshing(false);
        showMessageError(message);
    }

    @Override
    public void showFilters(CatalogFilter catalogFilter) {
        // Filters are shown in two places: as a row inside the list and as the floating
        // filtersView, which onListScrolled shows or hides.
        final ListItem item = generator.createFiltersListItem(catalogFilter);
        adapter.setFilters(item);
        filtersView.showFilters(catalogFilter);
    }

    @Override
    public void showFiltersSelection(CatalogFilter catalogFilter) {
        // Each stack holds the path from the root to the selected filter. The bottom sheet
        // receives both paths as they stand.
        Stack<Filter> categoryTag = catalogFilter.getCategoryWithPath();
        Stack<Filter> filterTag = catalogFilter.getTagWithPath();
        CatalogFilterSelectionBottomSheetDialogFragment.show(getChildFragmentManager(), categoryTag, filterTag);
        CatalogFilterAnalytics.sendOpenFiltersEvent();
    }

    @Override
    public void showSortSelection(SortMethod activeSort) {
        CatalogSortSelectionBottomSheetDialogFragment.show(getChildFragmentManager(), activeSort);
    }

    @Override
    public void showItemAddedToFavorite(ShortItem item) {
        // Sets the flag on the item object itself, then asks the adapter to redraw that item.
        item.setFavorite(true);
        adapter.updateCatalogItem(item);
        FavoriteAnalytics.sendAddToFavoriteEvent(item);
    }

    @Override
    public void showItemRemovedFromFavorite(ShortItem item) {
        item.setFavorite(false);
        adapter.updateCatalogItem(item);
    }

    @Override
    public void showCatalogItemClicked(ShortItem item, int position) {
        StoreScreenAnalytics.onItemClick(item, position);
        // Opens the product screen using the item's id, color id and main side position.
        ProductActivity.openStoreSettingsForFirstLevel(getActivity(), item.getId(), item.getColorId(), item.getMainSidePosition());
    }

    @Override
    public void showAddingToFavorites(ShortItem item, int position) {
        StoreScreenAnalytics.addToFavorites(item, position);
    }

    @Override
    public void onCatalogItemClick(ShortItem item) {
        presenter.onCatalogItemClicked(item);
    }

    @Override
    public void onCatalogFavoriteButtonClick(ShortItem item) {
        // The item's current flag decides the action. The flag changes only when the presenter
        // later calls showItemAddedToFavorite or showItemRemovedFromFavorite.
        if (item.isFavorite()) {
            presenter.onRemoveFromFavorites(item);
        } else {
            presenter.onAddToFavorites(item);
        }
    }

    @Override
    public void onPhotoPageChange(ShortItem shortItem, int position) {
        // Stores the photo page per item, so lists rebuilt later by the generator keep the photo
        // the user swiped to.
        generator.setShortItemCurrentPhotoPosition(shortItem, position);
    }

    @Override
    public void onFiltersButtonClick() {
        presenter.onFiltersButtonClicked();
    }

    @Override
    public void onSortButtonClick() {
        presenter.onSortButtonClicked();
    }

    @Override
    public void onSearchClicked() {
        catalogContainerListener.onGoToSearchClicked();
    }

    @Override
    public void onSortSelected(SortMethod activeSort) {
        presenter.onSortSelected(activeSort);
    }

    @Override
    public void onGoToCatalogButtonClicked() {
        presenter.onFiltersResetButtonClicked();
    }

    @Override
    public void onCreateItemButtonClicked() {
        openScreen(R.id.navigation_create_product);
    }

    @Override
    public void onFiltersSelected(Stack<Filter> categoryTag, Stack<Filter> filterTag) {
        // The presenter applies the selection first; the two helpers below only send analytics
        // events.
        presenter.onFiltersSelected(categoryTag, filterTag);
        onTagSelected(filterTag);
        onCategorySelected(categoryTag);
    }

    @Override
    public void onFiltersLoadingError(String message) {
        showMessageError(message);
    }

    @Override
    public RecyclerView getPaginateList() {
        return getList();
    }

    @Override
    public void onLoadMore() {
        // These Paginate callbacks all defer to the presenter, which owns the paging and loading
        // state.
        presenter.onRequestLoadNextPage();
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

    private void onTagSelected(Stack<Filter> filterTag) {
        if (filterTag.isEmpty()) {
            return;
        }
        // The top of the stack is the most specific selected tag. For example, with [Clothes,
        // T-shirts] on the stack, the title "T-shirts" is sent to
        // StoreScreenAnalytics.onCategorySelected.
        Filter selectedTag = filterTag.peek();
        String value = selectedTag.getTitle();
        StoreScreenAnalytics.onCategorySelected(value);
    }

    private void onCategorySelected(Stack<Filter> categoryTag) {
        if (categoryTag.isEmpty()) {
            return;
        }
        // For example, [Clothes, T-shirts, Oversize] sends "Oversize" as the value and "T-shirts"
        // as the category, the element at index size - 2. A one-element stack sends an empty
        // category.
        int stackSize = categoryTag.size();
        Filter selectedCategory = categoryTag.peek();
        String value = selectedCategory.getTitle();
        String category = "";
        if (stackSize > 1) {
            category = categoryTag.get(stackSize - 2).getTitle();
        }
        StoreScreenAnalytics.onTagSelected(category, value);
    }

    private void setListeners() {
        filtersView.setListener(this);
        searchView.setListener(this);
        emptyView.setListener(this);
        // Every scroll re-evaluates whether the floating filters bar should show.
        getList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                CatalogFragment.this.onListScrolled();
            }
        });
        // The refresh spinner stops in showCatalogFirstPage or in showRefreshPageLoadingError.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.onRequestRefreshItems();
            }
        });
    }

    private void onListScrolled() {
        // The floating bar is hidden only while the filters row inside the list is the first
        // completely visible item. Otherwise it is shown, so the two never appear together at the
        // top.
        boolean filtersContains = isFilterInListVisible();
        filtersView.setVisibility(!filtersContains);
    }

    private void initAppBar() {
        setToolbarCustomView(R.layout.toolbar_search);
    }

    private void setupList() {
        initLayoutManager();
        initAdapter();
        initListDecoration();
        initPaginate();
        // Paginate is bound only after the list has its layout manager, adapter and decoration.
        ViewScrollUtils.enforceSingleScrollDirection(getList());
    }

    private void initFiltersView(View rootView) {
        View filtersViewContainer = rootView.findViewById(R.id.filters_view);
        filtersView = new FiltersView(filtersViewContainer);
    }

    private void initSearchView() {
        View toolbarView = getActionBar().getCustomView();
        View searchViewContainer = toolbarView.findViewById(R.id.search_view);
        searchView = new SearchView(searchViewContainer);
        searchView.setTypeEnabled(false);
    }

    private void initPaginate() {
        paginate = bindPaginate();
    }

    private void initSwipeRefreshLayout(View rootView) {
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
    }

    private void initListDecoration() {
        // The decoration is added once here. clearCatalogItemsOnLoading replaces only the layout
        // manager, so no extra decorations pile up.
        CatalogItemsDecoration catalogItemsDecoration = new CatalogItemsDecoration(CATALOG_ITEM_SIDE_PADDING_IN_DP, COLUMNS_COUNT);
        getList().addItemDecoration(catalogItemsDecoration);
    }

    private void initAdapter() {
        adapter = new CatalogAdapter(getLayoutInflater());
        adapter.setCatalogItemListener(this);
        adapter.setFiltersListener(this);
        setAdapter(adapter);
    }

    private void initGenerator() {
        generator = new CatalogListItemsGenerator();
    }

    private void initLayoutManager() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), COLUMNS_COUNT);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = createSpanSizeLookupForGridLayout();
        // Without the lookup, every row would take a single column, including the filters row and
        // the loader row.
        manager.setSpanSizeLookup(spanSizeLookup);
        setListLayoutManager(manager);
    }

    private void initContentErrorView(View rootView) {
        contentErrorView = rootView.findViewById(R.id.content_error_view);
        contentErrorButton = contentErrorView.findViewById(R.id.refresh_button);
        contentErrorText = contentErrorView.findViewById(R.id.error_message_text);
        ImageView contentErrorImage = contentErrorView.findViewById(R.id.content_error_image);
        // The content error view always shows this same image, whatever the error message says.
        contentErrorImage.setImageResource(R.drawable.ic_network_error_big_image);
    }

    private void showEmptyState() {
        emptyView.setVisibility(true);
        filtersView.setVisibility(true);
        // GONE rather than INVISIBLE, so the hidden list takes no space next to the empty view.
        getList().setVisibility(View.GONE);
    }

    private void hideEmptyState() {
        emptyView.setVisibility(false);
        filtersView.setVisibility(false);
        getList().setVisibility(View.VISIBLE);
    }

    private void hideLoaderInList() {
        paginate.setHasMoreDataToLoad(false);
    }

    private void showContentErrorMessage(String message, View.OnClickListener listener) {
        setContentErrorViewVisibility(true);
        contentErrorText.setText(message);
        contentErrorButton.setOnClickListener(listener);
    }

    private void hideContentErrorMessage() {
        setContentErrorViewVisibility(false);
        // Clearing the listener releases the retry lambda, which holds the presenter.
        contentErrorButton.setOnClickListener(null);
    }

    private void setContentErrorViewVisibility(boolean isVisible) {
        contentErrorView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void initEmptyView(View rootView) {
        View emptyViewContainer = rootView.findViewById(R.id.empty_view);
        emptyView = new EmptyView(emptyViewContainer);
    }

    private String getDeeplinkTagFromArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return null;
        }
        // Bundle.getString returns null when the key is missing, so the presenter gets null in
        // that case too.
        return bundle.getString("deep_linking_market_tag");
    }

    private String getDeeplinkCategoryFromArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return null;
        }
        return bundle.getString("deep_linking_market_category");
    }

    private void checkIfShouldClearFilters() {
        if (catalogContainerListener == null) {
            return;
        }
        // The flag is cleared before the reset is triggered, so one request resets the filters
        // only once.
        boolean isShouldClearFilters = catalogContainerListener.shouldClearFilters();
        if (!isShouldClearFilters) {
            return;
        }
        catalogContainerListener.setShouldClearFilters(false);
        presenter.onFiltersResetButtonClicked();
    }

    private void clearCatalogItemsOnLoading() {
        adapter.removeCatalogItems();
        // A new GridLayoutManager loses the old scroll position, and initLayoutManager reattaches
        // the span lookup.
        initLayoutManager();
    }

    private void restoreLayoutManagerState() {
        if (layoutManagerState == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = getList().getLayoutManager();
        // The state is applied to whichever layout manager the list holds now. This may be a newer
        // one if showFirstPageLoading replaced it after the pause.
        layoutManager.onRestoreInstanceState(layoutManagerState);
    }

    private void saveLayoutManagerState() {
        RecyclerView.LayoutManager layoutManager = getList().getLayoutManager();
        layoutManagerState = layoutManager.onSaveInstanceState();
    }

    private boolean isFilterInListVisible() {
        // isShown is false while the list or a parent is not visible, for example in the empty
        // state. The floating filters bar is then shown.
        if (!getList().isShown()) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = getList().getLayoutManager();
        // The cast holds because initLayoutManager always installs a GridLayoutManager. When no
        // item is completely visible, the position is RecyclerView.NO_POSITION, and the adapter
        // decides what that means.
        int firstCompletelyVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        return adapter.isFiltersPosition(firstCompletelyVisibleItemPosition);
    }

    private GridLayoutManager.SpanSizeLookup createSpanSizeLookupForGridLayout() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With COLUMNS_COUNT equal to 2, products take one span each, two to a row. Any
                // position that is not a product, such as the filters row, takes both spans and
                // spans the full width.
                return adapter.isCatalogItemPosition(position) ? 1 : COLUMNS_COUNT;
            }
        };
    }

    @Override
    protected int getLeftPaddingRes() {
        // Matches the right padding so the grid sits centered.
        return R.dimen.padding_8dp;
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_catalog;
    }

    @Override
    protected int getRightPaddingRes() {
        return R.dimen.padding_8dp;
    }

    @Override
    protected String getTitle() {
        // No title text, because the toolbar shows the custom search layout that initAppBar
        // installs.
        return null;
    }

    @Override
    protected boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    protected boolean isShowingToolbarShadow() {
        return false;
    }
}
