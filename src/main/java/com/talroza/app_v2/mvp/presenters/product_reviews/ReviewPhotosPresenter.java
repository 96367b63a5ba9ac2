/*
 * Feeds a photo pager for one product type and design. It loads reviews page by page from
 * ReviewPhotosModel and appends each page to reviewsList. Pager positions count images across all
 * loaded reviews in order, and page changes or preview clicks map a position back to its review
 * for display. isLoading and hasLoadedAllItems expose the paging state to callers. The model and
 * both ids must be set before any load starts.
 */
package com.talroza.app_v2.mvp.presenters.product_reviews;

import com.talroza.app_v2.entities.reviews.Review;
import com.talroza.app_v2.entities.reviews.ReviewImage;
import com.talroza.app_v2.mvp.model.product_reviews.ReviewPhotosModel;
import com.talroza.app_v2.mvp.views.product_reviews.ReviewPhotosView;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

public class ReviewPhotosPresenter extends MvpPresenter<ReviewPhotosView> {

    private String productTypeId;
    private String designId;

    private ReviewPhotosModel reviewPhotosModel;

    // флаг процесса загрузки данных из API
    private boolean isLoading = false;
    // флаг, что все постраничные данные загружены с API
    private boolean hasLoadedAllItems = false;
    /**
     * Every review loaded so far, in page order; the image counts of these reviews define the
     * pager positions.
     */
    private List<Review> reviewsList = new ArrayList<>();

    public boolean isLoading() {
        return isLoading;
    }

    public boolean hasLoadedAllItems() {
        return hasLoadedAllItems;
    }

    public void setReviewPhotosModel(ReviewPhotosModel reviewPhotosModel) {
        this.reviewPhotosModel = reviewPhotosModel;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void onMoreReviewsLoad() {
        getReviews();
    }

    public void onAllReviewsShow() {
        getViewState().showProductReviewsList(productTypeId, designId);
    }

    public void onRepeatInitialLoad() {
        getReviews();
    }

    public void onPhotoPageChanged(int selectedPhotoPosition) {
        showReviewByPosition(selectedPhotoPosition);
    }

    public void onReviewPreviewClick(int clickedPhotoPosition) {
        showReviewByPosition(clickedPhotoPosition);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Content starts hidden, and no load starts here; the first page arrives only once
        // onRepeatInitialLoad or onMoreReviewsLoad is called.
        getViewState().setVisibilityContent(false);
    }

    /**
     * Walks all images of all reviews in order. For example, review A with 2 images and review B
     * with 3 gives positions 0 and 1 to A and 2 to 4 to B, so position 3 returns B. Reviews
     * without images take no position, and a position past the last image returns null.
     */
    private Review findReviewByPhotoPosition(int photoPosition) {
        int pagerPosition = 0;
        for (Review review : reviewsList) {
            List<ReviewImage> images = review.getImages();
            for (int i = 0; i < images.size(); i++) {
                if (pagerPosition == photoPosition) { return review; }
                pagerPosition++;
            }
        }
        return null;
    }

    private void showReviewByPosition(int photoPosition) {
        Review review = findReviewByPhotoPosition(photoPosition);
        // A position with no loaded review behind it is ignored.
        if (review == null) { return; }
        getViewState().showReview(review, photoPosition);
    }

    private void getReviews() {
        startLoading();
        // Only the two ids are passed, with no page number, on the first load and on every later
        // one.
        reviewPhotosModel.getReviews(productTypeId, designId, new ReviewPhotosModel.GetReviewsCallback() {
            @Override
            public void onSuccess(List<Review> reviews, boolean hasMoreItems) {
                onPageLoadSuccess(reviews, hasMoreItems);
                // The page is applied before the flag is cleared, so a check of isLoading() made
                // while the view takes the page still sees a load in progress.
                stopLoading();
            }

            @Override
            public void onError(String errorMessage) {
                // On error only the loading indicator is hidden and the message shown; reviewsList
                // and content visibility stay as they were, so a retry appends to them.
                getViewState().setVisibilityLoading(false);
                getViewState().showError(errorMessage);
                stopLoading();
            }
        });
    }

    private void onPageLoadSuccess(List<Review> reviews, boolean hasMoreItems) {
        // This is checked before addAll, so if every earlier page was empty, the next non-empty
        // page is still handled as the first.
        boolean isInitialLoading = reviewsList.isEmpty();

        reviewsList.addAll(reviews);

        // Paging ends when the model reports no more items, or when a page has no review with an
        // image; a page of text-only reviews stops loading even if hasMoreItems is true.
        hasLoadedAllItems = !hasMoreItems || !reviewsHasImages(reviews);

        if (isInitialLoading) {
            getViewState().setReviews(reviewsList);
            getViewState().setVisibilityContent(true);
            getViewState().setVisibilityLoading(false);
        } else {
            getViewState().addReviews(reviews);
        }
    }

    private boolean reviewsHasImages(List<Review> reviews) {
        for (Review review : reviews) {
            // One review with at least one image is enough for true.
            if (!review.getImages().isEmpty()) { return true; }
        }

        return false;
    }

    /**
     * Процесс загрузки с API
     */
    private void startLoading() {
        isLoading = true;
    }

    private void stopLoading() {
        isLoading = false;
    }

}
