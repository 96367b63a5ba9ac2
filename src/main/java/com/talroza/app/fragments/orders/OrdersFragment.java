/*
 * Lists the user's orders page by page, with pull-to-refresh, an empty state and a performance
 * trace of the first page. OrdersPresenter, built by Moxy through provideOrdersPresenter, drives
 * loading and calls back into the OrdersView methods here. showOrders appends a page or switches
 * to the empty state. The first-page start and stop messages open and close a trace that a load
 * error also closes. Paginate asks the presenter for the next page through onLoadMore and reads
 * isLoading and hasLoadedAllItems from it, so the paging state lives in the presenter. Item clicks
 * open the order screen, the status dialog or the review screen.
 */
package com.talroza.app.fragments.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.paginate.Paginate;
import com.talroza.app.R;
import com.talroza.app.activities.AuthActivity;
import com.talroza.app.activities.OrderActivity;
import com.talroza.app.adapters.OrdersAdapter;
import com.talroza.app.analytics.screens.OrdersScreenAnalytics;
import com.talroza.app.analytics.screens.RateProductsScreenAnalytics;
import com.talroza.app.app.AppListWithTitleFragment;
import com.talroza.app.controls.EmptyView;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.ShortOrder;
import com.talroza.app.fragments.dialogs.OrderStatusesDialogFragment;
import com.talroza.app.mvp.models.prod.OrdersModelProd;
import com.talroza.app.mvp.presenters.orders.OrdersPresenter;
import com.talroza.app.mvp.views.orders.OrdersView;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.view_holder.loading.PaginateLoadingViewHolder;
import com.talroza.app.view_holder.orders.OrderViewHolder;
import com.talroza.app_v2.analytics.performance.OrdersScreenTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;
import com.talroza.app_v2.mvp.model.product_reviews.prod.RateProductsModelProd;
import com.talroza.app_v2.ui.activities.product_review.rate_products.RateProductsActivity;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class OrdersFragment extends AppListWithTitleFragment<Object> implements OrdersView,
        Paginate.Callbacks, SwipeRefreshLayout.OnRefreshListener,
        OrderViewHolder.OrderViewHolderListener {

    /**
     * Tag given to setOnClickListener when a page fails to load; onClickMessages ignores which tag
     * arrives and always calls repeatLoadOrders.
     */
    private static final String REPEAT = "repeat";
    private OrdersAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Paginate paginate;
    private EmptyView emptyView;

    @InjectPresenter
    OrdersPresenter presenter;

    /**
     * Moxy calls this to create the presenter, which receives a new production orders model and
     * the rate-products model from RateProductsModelProd.getInstance() before it is returned.
     */
    @ProvidePresenter
    public OrdersPresenter provideOrdersPresenter() {
        OrdersPresenter ordersPresenter = new OrdersPresenter();
        ordersPresenter.setOrdersModel(new OrdersModelProd());
        ordersPresenter.setRateProductsModel(RateProductsModelProd.getInstance());
        return ordersPresenter;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        return inflater.inflate( R.layout.fragment_orders, container, false );
    }

    @Override
    protected String getTitle() {
        return getString( R.string.navigation_view_button_my_orders );
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
        swipeRefreshLayout = view.findViewById( R.id.swipeRefreshLayout );
        swipeRefreshLayout.setOnRefreshListener( this );
        adapter = new OrdersAdapter( getLayoutInflater() );
        adapter.setOrderListener( this );
        setAdapter( adapter );
        // The store and designer buttons switch navigation tabs, while tapping the text logs an
        // analytics click and then opens the sign-in screen.
        emptyView = new EmptyView(view.findViewById(R.id.empty_view));
        emptyView.setListener(new EmptyView.EmptyViewListener() {
            @Override
            public void onGoToStoreButtonClicked() {
                openScreen(R.id.navigation_store, new Bundle());
            }

            @Override
            public void onGoToDesignerButtonClicked() {
                openScreen(R.id.navigation_create_product, new Bundle());
            }

            @Override
            public void onTextClicked() {
                OrdersScreenAnalytics.authClick();
                AuthActivity.open(OrdersFragment.this, null);
            }
        });
    }

    @Override
    public void showData( List<Object> data ) {
    }

    @Override
    public void showContentLoadingError(ErrorInfo errorInfo) {
        // Any load error ends the screen-display trace as failed, and both branches offer
        // repeatLoadOrders as the retry action.
        stopTracingOrdersScreenWithError();

        if (new ErrorInfoWrapper(errorInfo).isNetworkError()) {
            showNetworkError(presenter::repeatLoadOrders);
        } else {
            showContentLoadingError(errorInfo.getMessage(), presenter::repeatLoadOrders);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        OrdersScreenAnalytics.showScreen();
    }

    @Override
    public void onDestroyView() {
        // Paginate is unbound before the list view is destroyed and the field is cleared, so the
        // next view gets a new instance built against its own list.
        unbindPaginate();
        super.onDestroyView();
    }

    @Override
    public void onClickMessages(String tag) {
        super.onClickMessages(tag);
        presenter.repeatLoadOrders();
    }

    @Override
    public void onRefresh() {
        presenter.updateOrders();
        // The pull spinner is cleared immediately and is not tied to the progress of the reload.
        swipeRefreshLayout.setRefreshing( false );
    }

    @Override
    public void onOrderClick(int orderId) {
        OrderActivity.open(orderId);
    }

    @Override
    public void onWhereIsMyOrderClick(int orderId) {
        presenter.onWhereIsMyOrderClick(orderId);
    }

    @Override
    public void onAddReviewClick(int orderNumber) {
        RateProductsActivity.open(this, orderNumber);
        RateProductsScreenAnalytics.sendOpenRateProductScreenFromOrdersScreen();
    }

    @Override
    public void showOrderStatus(Order order) {
        OrderStatusesDialogFragment
                .instance( order )
                .show( getChildFragmentManager(), OrderStatusesDialogFragment.class.getName() );
    }

    @Override
    public void showOrders(List<ShortOrder> orders) {
        if (orders != null && !orders.isEmpty()) {
            adapter.addItems(orders);
            setEmptyVisibility(false);
            // This runs for every non-empty page. Paginate is built once per view, and later pages only
            // re-check whether loading is finished.
            bindPaginate();
        } else {
            // A null or empty page replaces the adapter contents with that result, removes
            // pagination so no more loads are triggered, and shows the empty view styled for the
            // current login state.
            adapter.setItems(orders);
            unbindPaginate();
            setEmptyVisibility(true);
            initEmptyScreenView();
        }
    }

    @Override
    public void showMessageAboutOrdersFirstPageLoadingStart() {
        //Сообщаем о новом запуске трейса
        startTracingOrdersScreenDisplay();
    }

    @Override
    public void showMessageAboutOrdersFirstPageLoadingStop() {
        //Сообщаем об удачной остановке трейса
        stopTracingOrdersScreenWithSuccess();
    }

    @Override
    public void showOrdersError(String message) {
        // The REPEAT tag makes the repeat button on this message reach onClickMessages, which
        // reloads the orders.
        setOnClickListener(REPEAT);
        showMessageErrorWithRepeat(message);
    }

    @Override
    public void onLoadMore() {
        // Paginate calls this as the user scrolls near the end of the list, and the presenter
        // fetches the next page.
        presenter.loadOrders();
    }

    @Override
    public boolean isLoading() {
        return presenter.isLoading();
    }

    @Override
    public boolean hasLoadedAllItems() {
        return presenter.isHasLoadedAllItems();
    }

    // Настройка пустого экрана в зависимости от того, залогинился ли пользователь или нет.
    private void initEmptyScreenView(){
        // Logged-in users see the orders illustration without a top margin; signed-out users see
        // the authorization image with a top margin and a text that leads to sign-in through
        // onTextClicked.
        if (ServerAPI.isLoggedIn()) {
            emptyView.removeMarginTop();
            emptyView.setText(R.string.empty_screen_user_designer_product);
            emptyView.setImage(R.drawable.orders_256dp);
        } else {
            emptyView.addMarginTop();
            emptyView.setText(R.string.to_see_order_list);
            emptyView.setImage(R.drawable.authorization_256dp);
        }
    }

    private void setEmptyVisibility(boolean visible) {
        emptyView.setVisibility(visible);
    }

    private void unbindPaginate() {
        // The null check turns repeated calls into no-ops, for example onDestroyView after an
        // empty page has already unbound pagination.
        if (paginate != null) {
            paginate.unbind();
            paginate = null;
        }
    }

    private void bindPaginate() {
        if (paginate != null) {
            setHasMoreDataToLoad();
        } else {
            // Paginate requests more once scrolling comes within 2 items of the end, and it adds a
            // loading row created by PaginateLoadingViewHolder while a page loads.
            paginate = Paginate.with(getList(), this)
                    .setLoadingTriggerThreshold(2)
                    .addLoadingListItem(true)
                    .setLoadingListItemCreator(new PaginateLoadingViewHolder(getLayoutInflater()))
                    .build();
            setHasMoreDataToLoad();
        }
    }

    private void setHasMoreDataToLoad() {
        // This only ever turns more-data off: once the presenter reports that everything is
        // loaded, Paginate stops calling onLoadMore and stops showing its loading row.
        if (presenter.isHasLoadedAllItems()) {
            paginate.setHasMoreDataToLoad(false);
        }
    }

    //Start tracing OrdersScreen
    private void startTracingOrdersScreenDisplay() {
        final PerformanceTracker performanceTracker = PerformanceTracker.getInstance();
        // The start and both stops use the same SCREEN_DISPLAY name, so each stop ends the trace
        // started by the latest first-page load.
        performanceTracker.startTrace(OrdersScreenTraceName.SCREEN_DISPLAY);
    }

    //Stop tracing with Success (загрузили первую страницу)
    private void stopTracingOrdersScreenWithSuccess() {
        final PerformanceTracker performanceTracker = PerformanceTracker.getInstance();
        performanceTracker.stopTraceWithSuccess(OrdersScreenTraceName.SCREEN_DISPLAY);
    }

    //Stop tracing with Error
    private void stopTracingOrdersScreenWithError() {
        final PerformanceTracker performanceTracker = PerformanceTracker.getInstance();
        performanceTracker.stopTraceWithError(OrdersScreenTraceName.SCREEN_DISPLAY);
    }

}
