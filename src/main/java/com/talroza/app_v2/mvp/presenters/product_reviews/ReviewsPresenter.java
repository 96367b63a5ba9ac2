/*
 * Runs a paged list of reviews for one product type and design. It loads pages from ReviewsModel
 * into reviewsList, showing the first page with setReviews and appending later ones with
 * addReviews. A photo click is resolved to its loaded review by id and opens the photos full
 * screen. Load errors are shown full-screen while the list is empty, and as a message once reviews
 * exist.
 */
package com.talroza.app_v2.mvp.presenters.product_reviews;

import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.reviews.Review;
import com.talroza.app_v2.entities.reviews.ReviewPhotoInfo;
import com.talroza.app_v2.mvp.model.product_reviews.ReviewsModel;
import com.talroza.app_v2.mvp.views.product_reviews.ReviewsView;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

public class ReviewsPresenter extends MvpPresenter<ReviewsView> {

    private String productTypeId;
    private String designId;

    private ReviewsModel reviewsModel;

    private boolean isLoading = false;
    private boolean hasLoadedAllItems = false;
    private List<Review> reviewsList = new ArrayList<>();

    public boolean isLoading() {
        return isLoading;
    }

    public boolean hasLoadedAllItems() {
        return hasLoadedAllItems;
    }

    public void setReviewsModel(ReviewsModel reviewsModel) {
        this.reviewsModel = reviewsModel;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public void onMoreReviewsLoad() {
        getReviews();
    }

    public void onRepeatLoading() {
        getReviews();
    }

    public void onReviewPhotoClick(ReviewPhotoInfo photoInfo, int photoPosition) {
        // The review is looked up by id among loaded reviews only; a click whose review is not in
        // reviewsList does nothing.
        Review review = findReviewById(photoInfo.getReviewId());
        if (review == null) { return; }
        getViewState().showFullScreenPhotos(review, photoPosition);
    }

    private Review findReviewById(int reviewId) {
        for (Review review : reviewsList) {
            // Linear scan; the first review with a matching id wins.
            if (reviewId == review.getId()) { return review; }
        }

        return null;
    }

    private void getReviews() {
        startLoading();

        reviewsModel.getReviews(productTypeId, designId, new ReviewsModel.GetReviewsCallback() {
            @Override
            public void onSuccess(List<Review> reviews, boolean hasMoreItems) {
                onPageLoadSuccess(reviews, hasMoreItems);
                // Cleared after the page is applied, so isLoading() stays true while the view
                // updates.
                stopLoading();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // The error is chosen from reviewsList before the indicator is hidden; failing
                // pages never change reviewsList.
                showReviewsLoadingError(errorInfo);
                getViewState().setVisibilityLoading(false);
                stopLoading();
            }
        });
    }

    private void onPageLoadSuccess(List<Review> reviews, boolean hasMoreItems) {
        boolean isInitialLoading = reviewsList.isEmpty();

        reviewsList.addAll(reviews);

        // Unlike the photo pager, paging here ends only on the model's hasMoreItems flag.
        hasLoadedAllItems = !hasMoreItems;

        if (isInitialLoading) {
            getViewState().setReviews(reviewsList);
            getViewState().setVisibilityLoading(false);
        } else {
            getViewState().addReviews(reviews);
        }
    }

    /**
     * Процесс загрузки с API
     */
    private void startLoading() {
        isLoading = true;

        // The loading indicator is shown only while nothing is loaded, so later pages load without
        // it.
        if (reviewsList.isEmpty()) {
            getViewState().setVisibilityLoading(true);
        }
    }

    private void stopLoading() {
        isLoading = false;
    }

    private void showReviewsLoadingError(ErrorInfo errorInfo) {
        if (reviewsList.isEmpty()) {
            // With an empty list the whole ErrorInfo goes to the view; otherwise only its message
            // is shown, and the loaded reviews stay on screen.
            getViewState().showContentLoadingError(errorInfo);
        } else {
            getViewState().showError(errorInfo.getMessage());
        }
    }

}
