/*
 * Store-tab version of the search screen. Results appear in a staggered grid with their own
 * adapter, and the list switches back to a linear layout for history. Result views, clicks and
 * added favourites are reported to analytics. The StoreListener container comes from the parent
 * fragment while attached, and the empty view uses it to return to the main store. Favourite taps
 * go to the presenter, which calls showShortItemFavoriteStatus back to refresh the row.
 */
package com.talroza.app.fragments.store;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talroza.app.R;
import com.talroza.app.activities.store.ProductActivity;
import com.talroza.app.adapters.store.search.StoreSearchAdapter;
import com.talroza.app.analytics.features.FavoriteAnalytics;
import com.talroza.app.analytics.screens.StoreScreenAnalytics;
import com.talroza.app.controls.EmptyView;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.fragments.search.SearchFragment;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app.mvp.views.SearchView;
import com.talroza.app.view_holder.store.StoreItemViewHolder;

import java.util.List;

public class StoreSearchFragment extends SearchFragment implements SearchView, StoreItemViewHolder.StoreItemListener {

    private StoreSearchAdapter adapter;
    private StoreListener storeListener;
    private EmptyView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The results adapter survives view recreation.
        if (adapter == null) {
            adapter = new StoreSearchAdapter();
            adapter.setStoreItemListener(this);
        }
        // The empty view wraps this view's widgets, so it is rebuilt for each new view.
        initEmptyView(view.findViewById(R.id.empty_view));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set only when the parent implements StoreListener. Otherwise it stays null, and
        // clearFilters and gotToStore do nothing.
        if (getParentFragment() instanceof StoreListener) {
            storeListener = (StoreListener) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        storeListener = null;
    }

    @Override
    public void showSearchResult(List<ShortItem> searchItems) {
        // The old Paginate is unbound before the list gets a new layout manager and adapter.
        // Paging is rebound only for non-empty results, so zero items show no loading row and
        // trigger no further loads.
        unbindPaginate();
        getList().setLayoutManager(getGridLayoutManager());
        getList().setAdapter(adapter);
        adapter.setItems(searchItems);

        if (searchItems != null && !searchItems.isEmpty()) {
            bindPaginate();
        }
    }

    @Override
    public void showData(List<Object> searchHistory) {
        // The linear layout manager must be set before the base class swaps the history adapter
        // in, replacing the grid used for results.
        getList().setLayoutManager(getLayoutManager());
        super.showData(searchHistory);
    }

    @Override
    public void addSearchResult(List<ShortItem> shortItems) {
        // Appends the next page to the current results without changing the layout.
        adapter.addItems(shortItems);
    }

    @Override
    public void onItemClick(ShortItem shortItem, int position) {
        // Moves focus to the toolbar's custom view before the product screen opens.
        getActionBar().getCustomView().requestFocus();
        StoreScreenAnalytics.onItemClick(shortItem, position);
        onResultClick(shortItem, position);
    }

    @Override
    public void onFavIconClick(ShortItem item, int position) {
        presenter.onFavoriteStatusChangeButtonClick(item);
    }

    @Override
    public void showItem(@NonNull ShortItem wrapShortItem, int position) {
        StoreScreenAnalytics.onScrollToItem(wrapShortItem, position);
    }

    @Override
    public void showShortItemFavoriteStatus(@NonNull ShortItem wrapShortItem) {
        adapter.updateShortItemFavoriteStatus(wrapShortItem);
    }

    @Override
    public void showSuccessfulAddingToFavorite(@NonNull ShortItem wrapShortItem) {
        FavoriteAnalytics.sendAddToFavoriteEvent(wrapShortItem);
    }

    @Override
    public void onGoToConstructorButtonClick(ShortItem shortItem) {
        // The design id is a number and is converted to a string. getCategory must not be null.
        String designId = String.valueOf(shortItem.getDesignId());
        String categoryId = shortItem.getCategory().getId();

        String colorId = shortItem.getColorId();
        ScreenHelper.openConstructorWithTemplateByColorId(getContext(), designId, categoryId, colorId, true, R.id.navigation_store);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every bound row on return to the screen. The adapter is null only before the
        // first view exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setEmptyViewVisibility(boolean visibility) {
        super.setEmptyViewVisibility(visibility);
        // Also toggles this screen's own empty view, which exists only after onViewCreated.
        emptyView.setVisibility(visibility);
    }

    @Override
    public void clearFilters() {
        if (storeListener != null) {
            // Tells the container setClearFilters(false), which the go-to-store button calls
            // before asking the container to show the main screen.
            storeListener.setClearFilters(false);
        }
    }

    @Override
    protected void onResultClick(ShortItem shortItem, int position) {
        presenter.saveViewedItem();
        // Opens the product through openStoreSettingsForFirstLevel instead of the base class's
        // openStoreSettings.
        ProductActivity.openStoreSettingsForFirstLevel(getActivity(), shortItem.getId(), shortItem.getColorId(), shortItem.getMainSidePosition());
    }

    private void initEmptyView(View emptyViewHolder) {
        emptyView = new EmptyView(emptyViewHolder);
        emptyView.smallText();
        emptyView.setImage(R.drawable.tumbleweed_256dp);
        emptyView.setText(R.string.store_search_no_data_create_new);
        emptyView.setListener(new EmptyView.EmptyViewListener() {
            @Override
            public void onGoToStoreButtonClicked() {
                clearFilters();
                gotToStore();
            }

            @Override
            public void onGoToDesignerButtonClicked() {
                // Uses the inherited openScreen to switch to the create-product tab, passing null
                // arguments.
                openScreen(R.id.navigation_create_product, null, true);
            }
        });
    }

    private RecyclerView.LayoutManager getGridLayoutManager() {
        // The column count comes from resources, so it can differ between device configurations.
        return new StaggeredGridLayoutManager(getResources().getInteger(R.integer.catalog_and_constructor_grid_columns_count), StaggeredGridLayoutManager.VERTICAL);
    }

    private void gotToStore() {
        if (storeListener != null) {
            storeListener.gotToStore();
        }
    }
}
