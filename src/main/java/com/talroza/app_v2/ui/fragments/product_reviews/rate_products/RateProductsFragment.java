/*
 * Screen that lets the user rate each item of an order, one item per page in a horizontal pager.
 * The presenter is built with the production model and the order id taken from the fragment
 * arguments. It pushes items, load errors or an empty state back through the view methods. Rating
 * and skip events from the view holders are forwarded to it. Opening the review screen and
 * receiving its result closes the loop: the returned cart item id goes back to the presenter. The
 * empty state marks the hosting activity's result as OK.
 */
package com.talroza.app_v2.ui.fragments.product_reviews.rate_products;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.talroza.app.R;
import com.talroza.app.entities.CartItem;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;
import com.talroza.app_v2.entities.reviews.create_review.ProductInfo;
import com.talroza.app_v2.mvp.model.product_reviews.prod.RateProductsModelProd;
import com.talroza.app_v2.mvp.presenters.product_reviews.rate_products.RateProductsPresenter;
import com.talroza.app_v2.mvp.views.product_reviews.rate_products.RateProductsView;
import com.talroza.app_v2.ui.activities.product_review.CreateReviewActivity;
import com.talroza.app_v2.ui.fragments.base.BaseListWithTitleFragment;
import com.talroza.app_v2.ui.list.adapters.product_review.rate_products.RateProductsAdapter;
import com.talroza.app_v2.ui.view_holders.product_reviews.create_review.rate_products.RateProductViewHolder;
import com.talroza.app_v2.ui.views.product_review.ItemPositionView;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class RateProductsFragment extends BaseListWithTitleFragment implements RateProductsView, RateProductViewHolder.RateProductEventListener {

    @InjectPresenter
    RateProductsPresenter presenter;
    private RateProductsAdapter adapter;
    private ItemPositionView itemPositionView;
    private View emptyScreenView;

    public static Fragment instance(Bundle bundle) {
        Fragment fragment = new RateProductsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @ProvidePresenter
    RateProductsPresenter providePresenter() {
        RateProductsPresenter rateProductsPresenter = new RateProductsPresenter();
        rateProductsPresenter.setRateProductsModel(RateProductsModelProd.getInstance());
        rateProductsPresenter.setOrderId(getOrderIdFromArgs());

        return rateProductsPresenter;
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_rate_products;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // showOrderItems, setVisibilityContent and the page listener use the adapter,
        // itemPositionView and emptyScreenView, so these are all created here from the inflated
        // view.
        initViews(view);
        initAdapter();
        initListeners(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, as is any other code that is not OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Only request code 101 is handled; any other code is dropped silently.
            case 101:
                onCreateReviewResultReceive(data);
                break;
        }
    }

    @Override
    public void showOrderItems(List<CartItem> cartItemList) {
        adapter.setItems(cartItemList);
        // The indicator gets the new item count together with the pager's current page, so it can
        // show the position within the list.
        showOrderItemQuantity(cartItemList.size());
    }

    @Override
    public void showOrderLoadingError(ErrorInfo errorInfo) {
        ErrorInfoWrapper errorInfoWrapper = new ErrorInfoWrapper(errorInfo);

        // The wrapper decides whether the failure counts as a network error. Both branches offer a
        // retry that calls repeatOrderLoading.
        if (errorInfoWrapper.isNetworkError()) {
            showNetworkError(presenter::repeatOrderLoading);
        } else {
            showContentLoadingError(errorInfo.getMessage(), presenter::repeatOrderLoading);
        }
    }

    @Override
    public void setVisibilityContent(boolean visible) {
        super.setVisibilityContent(visible);
        // Any call here hides the empty screen. showNoProductsForCreatingReviewState therefore has
        // to make it visible after calling this method, not before.
        emptyScreenView.setVisibility(View.GONE);
    }

    @Override
    public void showCreateProductReviewScreen(ProductInfo productInfo) {
        CreateReviewActivity.open(this, productInfo);
    }

    @Override
    public void onProductRatingChange(CartItem cartItem, int rating) {
        presenter.onProductRatingChange(cartItem, rating);
    }

    @Override
    public void onDoNotValuateButtonClick(CartItem cartItem) {
        presenter.onDoNotValuateButtonClick(cartItem);
    }

    @Override
    public void showNoProductsForCreatingReviewState() {
        // The order of these two steps matters, because setVisibilityContent(false) hides the
        // empty view. Marking the result OK means the hosting activity reports RESULT_OK when it
        // finishes.
        setVisibilityContent(false);
        emptyScreenView.setVisibility(View.VISIBLE);
        setTitle(null);
        setResultOk();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_rate_products);
    }

    @Override
    protected Integer getHomeButtonIconResId() {
        return R.drawable.ic_close_button;
    }

    private void initViews(View view) {
        TextView positionText = view.findViewById(R.id.product_position_text);
        itemPositionView = new ItemPositionView(positionText);
        emptyScreenView = view.findViewById(R.id.empty_content_view);
    }

    private void initAdapter() {
        // A horizontal, non-reversed layout makes the pager move sideways from one item to the
        // next.
        setListLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        adapter = new RateProductsAdapter(getLayoutInflater());
        // The fragment receives rating and skip events from each view holder and hands them
        // straight to the presenter.
        adapter.setRateProductEventListener(this);

        setAdapter(adapter);
    }

    private void initListeners(View view) {
        getRecyclerViewPager().addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // The position indicator follows every page change, using the new page index.
                itemPositionView.setCurrentItemPosition(newPosition);
            }
        });

        view.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeScreen();
            }
        });

        // Rate later behaves like close: it finishes the activity without setting any result.
        view.findViewById(R.id.rate_later_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeScreen();
            }
        });
    }

    private RecyclerViewPager getRecyclerViewPager() {
        // The list view in the layout must be a RecyclerViewPager; otherwise this cast throws
        // ClassCastException.
        return (RecyclerViewPager) getList();
    }

    private int getOrderIdFromArgs() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return 0;
        }

        return arguments.getInt("ORDER_ID", 0);
    }

    private void showOrderItemQuantity(int itemQuantity) {
        int currentPosition = getRecyclerViewPager().getCurrentPosition();
        itemPositionView.setItemQuantity(itemQuantity, currentPosition);
    }

    private void onCreateReviewResultReceive(Intent data) {
        if (data == null) {
            return;
        }

        // A missing extra yields 0, which is still passed on to the presenter.
        long cartItemId = data.getLongExtra("CART_ITEM_ID", 0);

        presenter.onProductReviewCreated(cartItemId);
    }

    private void closeScreen() {
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached, so finish is skipped in that
        // case.
        if (activity != null) {
            activity.finish();
        }
    }

    private void setResultOk() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
        }
    }

}
