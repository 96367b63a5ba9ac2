/*
 * Shows a paginated list of a product's reviews on a titled list screen, driven by a
 * ReviewsPresenter built from the DESIGN_ID and PRODUCT_TYPE_ID arguments. The presenter delivers
 * reviews through setReviews and addReviews, which wrap each review in a ReviewInfo for
 * ReviewsAdapter. Pagination callbacks ask the presenter for more reviews, whether all are loaded
 * and whether a load is running. Photo taps go to the presenter, and showFullScreenPhotos opens
 * that review's photos in a full-screen viewer.
 */
package com.talroza.app_v2.ui.fragments.product_reviews;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.talroza.app.R;
import com.talroza.app.analytics.screens.ReviewsScreenAnalytics;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;
import com.talroza.app_v2.entities.reviews.Review;
import com.talroza.app_v2.entities.reviews.ReviewInfo;
import com.talroza.app_v2.entities.reviews.ReviewPhotoInfo;
import com.talroza.app_v2.entities.wrapper.reviews.ReviewWrapper;
import com.talroza.app_v2.extensions.PaginateExtension;
import com.talroza.app_v2.mvp.model.product_reviews.prod.ReviewsModelProd;
import com.talroza.app_v2.mvp.presenters.product_reviews.ReviewsPresenter;
import com.talroza.app_v2.mvp.views.product_reviews.ReviewsView;
import com.talroza.app_v2.ui.fragments.base.BaseListWithTitleFragment;
import com.talroza.app_v2.ui.list.legacy.adapters.product_review.ReviewsAdapter;
import com.talroza.app_v2.ui.view_holders.product_reviews.ReviewViewHolder;
import com.talroza.app_v2.ui.view_holders.product_reviews.ReviewsLoadingListItemCreator;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class ReviewsFragment extends BaseListWithTitleFragment implements ReviewsView,
        ReviewViewHolder.ReviewListener, PaginateExtension {

    /**
     * The binder in this package writes this field directly, so it is package-private.
     */
    @InjectPresenter
    ReviewsPresenter presenter;

    /**
     * Created lazily by getAdapter and filled only through setReviews and addReviews.
     */
    private ReviewsAdapter adapter;

    private Paginate paginate;

    public static Fragment instance(Bundle args) {
        Fragment fragment = new ReviewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the same argument keys as ReviewPhotosFragment; a missing key gives a null id.
     */
    @ProvidePresenter
    ReviewsPresenter providePresenter() {
        ReviewsPresenter presenter = new ReviewsPresenter();
        presenter.setReviewsModel(new ReviewsModelProd());
        presenter.setDesignId(getDesignIdFromArguments());
        presenter.setProductTypeId(getProductTypeIdFromArguments());
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The guard is needed because paginate is only assigned in onViewCreated.
        if (paginate != null) {
            paginate.setHasMoreDataToLoad(false);
            paginate.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bound after the base class has handled the view, because getPaginateList returns the
        // base list.
        paginate = bindPaginate();
    }

    /**
     * Replaces the whole list and sends the open-screen analytics event once per call, so every
     * full reload counts again.
     */
    @Override
    public void setReviews(List<Review> reviews) {
        List<Object> list = generateReviewInfoList(reviews);
        adapter.setItems(list);
        showAllItemsLoaded();
        ReviewsScreenAnalytics.sendOpenScreenEvent();
    }

    /**
     * Appends a page without sending analytics.
     */
    @Override
    public void addReviews(List<Review> reviews) {
        List<Object> list = generateReviewInfoList(reviews);
        adapter.addItems(list);
        showAllItemsLoaded();
    }

    /**
     * Defers the base-class toggle to the view's message queue, so it runs after the current call
     * returns. getView() must not be null when this is called.
     */
    @Override
    public void setVisibilityLoading(final boolean isVisibility) {
        getView().post(new Runnable() {
            @Override
            public void run() {
                ReviewsFragment.super.setVisibilityLoading(isVisibility);
            }
        });
    }

    @Override
    public void showError(String message) {
        setOnClickListener("REVIEW_LOADING_ERROR");
        showMessageErrorWithRepeat(message);
    }

    /**
     * Network errors get the network-error screen, and any other error shows its own message. Both
     * retry through onRepeatLoading.
     */
    @Override
    public void showContentLoadingError(ErrorInfo errorInfo) {
        ErrorInfoWrapper errorInfoWrapper = new ErrorInfoWrapper(errorInfo);
        if (errorInfoWrapper.isNetworkError()) {
            showNetworkError(presenter::onRepeatLoading);
        } else {
            showContentLoadingError(errorInfo.getMessage(), presenter::onRepeatLoading);
        }
    }

    /**
     * Pairs with the tag set in showError; other tags are ignored.
     */
    @Override
    public void onClickMessages(String tag) {
        switch (tag) {
            case "REVIEW_LOADING_ERROR":
                presenter.onRepeatLoading();
                break;
        }
    }

    @Override
    public void onPhotoClick(ReviewPhotoInfo reviewPhotoInfo, int position) {
        presenter.onReviewPhotoClick(reviewPhotoInfo, position);
    }

    /**
     * Opens only this review's full-size photos, starting at position within that review's list.
     */
    @Override
    public void showFullScreenPhotos(Review review, int position) {
        ReviewWrapper wrapper = new ReviewWrapper(review);
        List<String> fullPhotoUrls = wrapper.getReviewFullPhotosList();
        ScreenHelper.openFullScreenActivityWithCloseButton(getContext(), fullPhotoUrls, position);
    }

    @Override
    public RecyclerView getPaginateList() {
        return getList();
    }

    @Override
    public void onLoadMore() {
        presenter.onMoreReviewsLoad();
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
        return new ReviewsLoadingListItemCreator();
    }

    /**
     * Creates the adapter once and reuses it afterwards. The listener is reassigned on every call,
     * always to this fragment.
     */
    @Override
    protected RecyclerView.Adapter getAdapter() {
        if (adapter == null) {
            adapter = new ReviewsAdapter(getLayoutInflater());
        }
        adapter.setReviewListener(this);
        return adapter;
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_product_reviews_list;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.reviews_title);
    }

    /**
     * Switches the loading footer off once the presenter reports that everything is loaded;
     * nothing turns it back on.
     */
    private void showAllItemsLoaded() {
        if (presenter.hasLoadedAllItems()) {
            paginate.setHasMoreDataToLoad(false);
        }
    }

    /**
     * Returns null when the arguments or the key are missing.
     */
    private String getDesignIdFromArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("DESIGN_ID")) {
            return getArguments().getString("DESIGN_ID");
        } else return null;
    }

    private String getProductTypeIdFromArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("PRODUCT_TYPE_ID")) {
            return getArguments().getString("PRODUCT_TYPE_ID");
        } else return null;
    }

    /**
     * Builds one ReviewInfo per review in input order, typed as Object for the adapter's setItems
     * and addItems. An empty input gives an empty list.
     */
    private List<Object> generateReviewInfoList(List<Review> reviews) {
        List<Object> infos = new ArrayList<>();

        for (Review item : reviews) {
            ReviewInfo info = new ReviewInfo();
            info.setReview(item);
            infos.add(info);
        }
        return infos;
    }
}
