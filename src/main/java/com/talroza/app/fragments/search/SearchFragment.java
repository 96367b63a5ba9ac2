/*
 * Abstract search list screen. It shows search history through its own adapter, sends the toolbar
 * search text to the presenter, and wires paging so scrolling near the end asks the presenter for
 * more products. Subclasses supply the result list and call bindPaginate and unbindPaginate around
 * showing results. The Search control is created in onCreate because setToolbarCustomView, called
 * from onViewCreated, uses it without a null check.
 */
package com.talroza.app.fragments.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.paginate.Paginate;
import com.talroza.app.R;
import com.talroza.app.activities.store.ProductActivity;
import com.talroza.app.adapters.store.search.SearchHistoryAdapter;
import com.talroza.app.analytics.screens.StoreSearchScreenAnalytics;
import com.talroza.app.app.AppListFragment;
import com.talroza.app.controls.Search;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.mvp.models.prod.StoreModelProd;
import com.talroza.app.mvp.presenters.SearchPresenter;
import com.talroza.app.mvp.views.SearchView;
import com.talroza.app.view_holder.loading.PaginateLoadingViewHolder;
import com.talroza.app.view_holder.search.ClearHistoryViewHolder;
import com.talroza.app.view_holder.search.QueryViewHolder;
import com.talroza.app.view_holder.search.ViewedItemViewHolder;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;
import com.talroza.app_v2.mvp.model.favorites.prod.FavoriteModelProd;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public abstract class SearchFragment extends AppListFragment<Object> implements SearchView, Search.SearchAction, androidx.appcompat.widget.SearchView.OnQueryTextListener,
        Paginate.Callbacks, ViewedItemViewHolder.OnActions, ClearHistoryViewHolder.OnActions, QueryViewHolder.OnActions {

    @InjectPresenter
    public SearchPresenter presenter;

    private Search search;
    private Paginate paginate;
    private SearchHistoryAdapter searchHistoryAdapter;


    @ProvidePresenter
    public SearchPresenter provideSearchPresenter() {
        // Builds the presenter with a new production store model and the shared favorite model
        // from getInstance. A "QUERY" string in the arguments seeds the presenter's query. Without
        // arguments, setQuery is not called at all.
        SearchPresenter presenter = new SearchPresenter();
        presenter.setStoreModel(new StoreModelProd());
        presenter.setFavoriteModel(FavoriteModelProd.getInstance());

        Bundle arguments = getArguments();
        if (arguments != null) {
            presenter.setQuery(arguments.getString("QUERY"));
        }
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        search = new Search(this, getActivity().getComponentName());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarCustomView(R.layout.view_search);
        // The adapter is kept across view recreation, so history items and listeners survive a
        // rotation or a back-stack return.
        if (searchHistoryAdapter == null) {
            searchHistoryAdapter = new SearchHistoryAdapter();
            searchHistoryAdapter.setListeners(this);
        }
    }

    @Override
    protected void setToolbarCustomView(int viewRes) {
        super.setToolbarCustomView(viewRes);
        // The search field is wired only when an action bar exists. The view_search layout must
        // contain R.id.search, or the cast and initSearch fail.
        if (getActionBar() != null) {
            View customView = getActionBar().getCustomView();
            search.setSearchAction(this);
            search.initSearch((androidx.appcompat.widget.SearchView) customView.findViewById(R.id.search), R.string.action_search_title);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the search control with the view. Because the same Search object stays on the
        // fragment, the next setToolbarCustomView calls initSearch on it again.
        if (search != null) {
            search.destroy();
        }
    }

    @Override
    public void showContentLoadingError(String errorMessage) {
        // Network errors get the network-error screen, and anything else gets the generic loading
        // error. Both offer a retry that reloads products.
        if (new ErrorInfoWrapper(errorMessage).isNetworkError()) {
            showNetworkError(() -> presenter.loadProducts());
        } else {
            showContentLoadingError(errorMessage, () -> presenter.loadProducts());
        }
    }

    @Override
    public void showError(String errorMessage) {
        // The cast picks the String overload so that null can be passed.
        setOnClickListener((String) null);
        showMessageErrorWithRepeat(errorMessage);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A click, after the base handling, retries loading products.
        presenter.loadProducts();
    }

    @Override
    public void onClearHistoryClick() {
        presenter.clearHistory();
    }

    @Override
    public void setHasMoreDataToLoad() {
        // This only ever tells Paginate there is nothing more to load. Before bindPaginate has
        // run, it does nothing.
        if (paginate != null) {
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        presenter.search(query);
        // Returning false lets the SearchView carry out its default submit behaviour after the
        // presenter has searched.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing does not search on each keystroke. Only clearing the field to an empty string
        // sends a search, with that empty text.
        if (newText.isEmpty()) {
            presenter.search(newText);
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        presenter.loadProducts();
    }

    @Override
    public boolean isLoading() {
        // Paginate asks this and hasLoadedAllItems before calling onLoadMore, so both reflect the
        // presenter's paging state.
        return presenter.isLoading();
    }

    @Override
    public boolean hasLoadedAllItems() {
        return presenter.getHasLoadedAllItems();
    }

    @Override
    public void onQueryClear() {
        presenter.clearSearchResult();
    }

    @Override
    public void successSearch(@NonNull String searchPhrase, @Nullable List<ShortItem> searchItems) {
        // A successful search is only reported to analytics here. Showing the results is handled
        // by the view callbacks.
        StoreSearchScreenAnalytics.sendSearchEvent(searchPhrase, searchItems);
    }

    @CallSuper
    @Override
    public void showData(List<Object> searchHistory) {
        getList().setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setItems(searchHistory);
    }

    @Override
    public void setEmptyViewVisibility(boolean visibility) {
    }

    @Override
    public void onViewedItemClick(@NonNull String uId, int position) {
        ProductActivity.openStoreSettingsFromUserDesigner(getActivity(), uId);
    }

    @Override
    public void setQuery(String query) {
        // Fills the field with restoreQueryNotSubmit, whereas onQueryClick below uses restoreQuery
        // for a tapped history entry.
        if (search != null) {
            search.restoreQueryNotSubmit(query);
        }
    }

    @Override
    public void onQueryClick(String query) {
        if (search != null) {
            search.restoreQuery(query);
        }
    }

    protected void onResultClick(ShortItem shortItem, int position) {
        // Records the viewed item before leaving the screen. Subclasses may override this method
        // to open a different product screen.
        presenter.saveViewedItem();
        ProductActivity.openStoreSettings(getActivity(), shortItem.getId(), shortItem.getColorId(), shortItem.getMainSidePosition());
    }

    protected void unbindPaginate() {
        if (paginate != null) {
            paginate.unbind();
        }
    }

    protected void bindPaginate() {
        // Each call builds a new Paginate, so callers unbind the previous one first. Loading
        // triggers when the list is within 2 items of the end, and a PaginateLoadingViewHolder row
        // is shown meanwhile.
        paginate = Paginate.with(getList(), this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new PaginateLoadingViewHolder(getLayoutInflater()))
                .build();
    }
}
