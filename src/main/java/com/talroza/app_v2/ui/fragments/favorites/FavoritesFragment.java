/*
 * Shows the user's favourite items, with separate empty states for signed-in and signed-out users,
 * plus pull-to-refresh, deletion, and opening an item either as a product card or in the
 * constructor. The presenter wraps each load in startContentLoading and endContentLoading, then
 * calls showFavoriteItems, an empty-state method or an error method. Performance traces run
 * alongside: instance() starts the screen-display trace, and a delete click starts the removal
 * trace. Each empty-state, error or showError callback stops both traces, with success or with
 * error. A RESULT_OK coming back with request code 8008 reloads the favourites.
 */
package com.talroza.app_v2.ui.fragments.favorites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talroza.app.R;
import com.talroza.app.activities.AuthActivity;
import com.talroza.app.activities.store.ProductActivity;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app_v2.analytics.performance.FavoriteScreenTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;
import com.talroza.app_v2.entities.favorite.FavoriteItemFullInfo;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;
import com.talroza.app_v2.entities.wrapper.favorite.FavoriteItemFullInfoWrapper;
import com.talroza.app_v2.mvp.model.favorites.prod.FavoriteModelProd;
import com.talroza.app_v2.mvp.presenters.favorites.FavoritesPresenter;
import com.talroza.app_v2.mvp.views.favorites.FavoritesView;
import com.talroza.app_v2.ui.fragments.base.BaseListWithTitleFragment;
import com.talroza.app_v2.ui.list.legacy.adapters.favorite.FavoriteItemsAdapter;
import com.talroza.app_v2.ui.view_holders.favorites.FavoriteItemViewHolder;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class FavoritesFragment extends BaseListWithTitleFragment
                               implements FavoritesView, FavoriteItemViewHolder.FavoriteItemEventListener {

    @InjectPresenter
    FavoritesPresenter presenter;

    private View authorizedUserEmptyFavoriteView;
    private View unauthorizedUserEmptyFavoriteView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private FavoriteItemsAdapter adapter;

    public static Fragment instance() {
        // The display trace starts when the fragment is created, before it is shown, so the
        // measured time includes creation and the first load.
        startTracingFavoriteScreenDisplay();
        return new FavoritesFragment();
    }

    private static void startTracingFavoriteScreenDisplay() {
        PerformanceTracker.getInstance().startTrace(FavoriteScreenTraceName.SCREEN_DISPLAY);
    }

    @ProvidePresenter
    FavoritesPresenter providePresenter() {
        FavoritesPresenter presenter = new FavoritesPresenter();
        // The favourites model is a shared singleton, while each presenter gets its own new user
        // model.
        presenter.setFavoriteModel(FavoriteModelProd.getInstance());
        presenter.setUserModel(new UserModelProd());

        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initListeners uses swipeRefreshLayout, so initViews must run first or the refresh
        // listener would hit a null field.
        initViews(view);
        initListeners(view);
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The navigation item is re-checked on every resume, including returns from screens opened
        // here.
        navigationItemChecked(R.id.navigation_menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the pair 8008 and RESULT_OK triggers a reload. For example, 8008 with
        // RESULT_CANCELED, or any other code, leaves the list unchanged.
        if (requestCode == 8008 && resultCode == Activity.RESULT_OK) {
            presenter.repeatGettingFavorite();
        }
    }

    @Override
    public void showFavoriteItems(final List<FavoriteItemFullInfo> favoriteItems) {
        // The list is made visible again because an earlier empty state may have hidden it.
        setListViewVisibility(true);
        adapter.setItems(favoriteItems);
    }

    @Override
    public void showUnauthorizedUserEmptyFavoriteState() {
        // Only the signed-out view is shown here. The signed-in view stays as startContentLoading
        // left it, which is hidden.
        setListViewVisibility(false);
        setUnauthorizedUserEmptyFavoriteVisibility(true);
        stopTracingFavoriteScreenWithSuccess();
    }

    @Override
    public void showAuthorizedUserEmptyFavoriteState() {
        setListViewVisibility(false);
        setAuthorizedUserEmptyFavoriteVisibility(true);
        stopTracingFavoriteScreenWithSuccess();
    }

    @Override
    public void showFavoriteItemsLoadingError(String errorInfo) {
        // Both traces end as failures before the error UI is chosen. ErrorInfoWrapper decides
        // between the network and content error screens, and both retry through
        // repeatGettingFavorite.
        stopTracingFavoriteScreenWithError();

        if (new ErrorInfoWrapper(errorInfo).isNetworkError()) {
            showNetworkError(presenter::repeatGettingFavorite);
        } else {
            showContentLoadingError(errorInfo, presenter::repeatGettingFavorite);
        }
    }

    @Override
    public void showError(String message) {
        // Trace handling is added to the base error display, and the base behaviour still runs
        // afterwards.
        stopTracingFavoriteScreenWithError();
        super.showError(message);
    }

    @Override
    public void startContentLoading() {
        setVisibilityContent(false);
        setVisibilityLoading(true);

        // Both empty views are hidden at the start of every load, so a previous empty state cannot
        // linger next to freshly loaded items.
        setUnauthorizedUserEmptyFavoriteVisibility(false);
        setAuthorizedUserEmptyFavoriteVisibility(false);
    }

    @Override
    public void endContentLoading() {
        // The refresh spinner is cleared after every load, whether or not the load was started by
        // a swipe.
        swipeRefreshLayout.setRefreshing(false);

        setVisibilityContent(true);
        setVisibilityLoading(false);
    }

    @Override
    public void onDeleteFavoriteItemClick(FavoriteItemFullInfo favoriteItem) {
        // The removal trace starts before the request, so its duration covers the presenter's
        // delete until the next success or error stop call.
        startTracingFavoriteItemRemoving();
        presenter.deleteFavoriteItem(favoriteItem);
    }

    @Override
    public void onFavoriteItemClick(FavoriteItemFullInfo favoriteItem) {
        // The wrapper decides the route: constructor products open the constructor, and everything
        // else opens the product card.
        if (new FavoriteItemFullInfoWrapper(favoriteItem).isConstructorProduct()) {
            openConstructor(favoriteItem);
        } else {
            openProductCard(favoriteItem);
        }
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_favorites;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.favorites);
    }

    @Override
    protected int getLayoutTitle() {
        return R.layout.toolbar_title_size_20_color_black;
    }

    @Override
    protected boolean isShowingToolbarShadow() {
        return false;
    }

    @Override
    public boolean isHomeOnBackPress() {
        return false;
    }

    private void initViews(View view) {
        authorizedUserEmptyFavoriteView = view.findViewById(R.id.empty_favorite_of_authorized_user_view);
        unauthorizedUserEmptyFavoriteView = view.findViewById(R.id.empty_favorite_of_unauthorized_user_view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
    }

    private void initListeners(View view) {
        view.findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in is opened from this fragment with the my-products navigation id.
                AuthActivity.open(FavoritesFragment.this, R.id.navigation_my_products);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh uses the same reload path as the error retry and the sign-in
                // result.
                presenter.repeatGettingFavorite();
            }
        });
    }

    private void initAdapter() {
        adapter = new FavoriteItemsAdapter(getLayoutInflater());
        adapter.setFavoriteItemEventListener(this);
        setAdapter(adapter);
    }

    private void setUnauthorizedUserEmptyFavoriteVisibility(boolean visible) {
        // GONE is used rather than INVISIBLE, so hidden views take no layout space.
        unauthorizedUserEmptyFavoriteView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setAuthorizedUserEmptyFavoriteVisibility(boolean visible) {
        authorizedUserEmptyFavoriteView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setListViewVisibility(boolean visible) {
        // getList comes from the base list fragment and is the RecyclerView-like list the adapter
        // was set on.
        getList().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void openProductCard(FavoriteItemFullInfo favoriteItem) {
        final FavoriteItemFullInfoWrapper itemFullInfo = new FavoriteItemFullInfoWrapper(favoriteItem);
        ProductActivity.openFromFavorites(this, itemFullInfo.getDesignId(), itemFullInfo.getProductType());
    }

    private void openConstructor(FavoriteItemFullInfo favoriteItem) {
        final FavoriteItemFullInfoWrapper favoriteItemFullInfoWrapper = new FavoriteItemFullInfoWrapper(favoriteItem);
        final String designId = favoriteItemFullInfoWrapper.getDesignId();
        final String productType = favoriteItemFullInfoWrapper.getProductType();
        // The colour alias tells the constructor which template colour to preselect.
        final String selectedTemplateColor = favoriteItemFullInfoWrapper.getColorAlias();

        ScreenHelper.openConstructorWithTemplateByColorAlias(getContext(), designId, productType,
                                                             selectedTemplateColor, false, R.id.navigation_my_products);
    }

    private void startTracingFavoriteItemRemoving() {
        PerformanceTracker.getInstance().startTrace(FavoriteScreenTraceName.FAVORITE_ITEM_REMOVING);
    }

    private void stopTracingFavoriteScreenWithSuccess() {
        final PerformanceTracker performanceTracker = PerformanceTracker.getInstance();
        // Both traces are stopped together because either one may be running when the result
        // arrives.
        performanceTracker.stopTraceWithSuccess(FavoriteScreenTraceName.SCREEN_DISPLAY);
        performanceTracker.stopTraceWithSuccess(FavoriteScreenTraceName.FAVORITE_ITEM_REMOVING);
    }

    private void stopTracingFavoriteScreenWithError() {
        final PerformanceTracker performanceTracker = PerformanceTracker.getInstance();
        // This mirrors the success stop but marks both traces as failed.
        performanceTracker.stopTraceWithError(FavoriteScreenTraceName.SCREEN_DISPLAY);
        performanceTracker.stopTraceWithError(FavoriteScreenTraceName.FAVORITE_ITEM_REMOVING);
    }
}
