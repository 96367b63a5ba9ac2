/*
 * Controls the block above review photos: a rating bar, a formatted review date and a horizontal
 * photo strip that sends photo clicks to a listener. It also measures its own height once. A
 * global-layout listener waits for the first non-zero height, stores it and calls every queued
 * callback. Callers that ask for the height before that moment are queued, and later callers get
 * the stored value at once, so the order of getBlockHeight calls and layout does not matter.
 */
package com.talroza.app_v2.ui.views.product_review;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app_v2.entities.reviews.ReviewPhotoInfo;
import com.talroza.app_v2.helper.DateHelper;
import com.talroza.app_v2.ui.views.product.ReviewPhotosView;

import java.util.ArrayList;
import java.util.List;

public class PhotoReviewsInformationBlock {
    private final RatingBar reviewRatingView;
    private final TextView reviewDateText;
    private final ReviewPhotosView reviewPhotosView;
    private final View rootView;
    /**
     * Callbacks waiting for the first measured height; the list is emptied when that height
     * arrives.
     */
    private final List<BlockHeightGettingCallback> blockHeightGettingCallbacks = new ArrayList<>();

    /**
     * Stays null until the first non-zero layout height, then keeps that value even if the block
     * is resized later.
     */
    private Integer blockHeight;

    public PhotoReviewsInformationBlock(LayoutInflater inflater,
                                        View reviewsInformationBlockView,
                                        PhotoReviewsInformationBlockEventListener listener) {
        this.rootView = reviewsInformationBlockView;
        reviewRatingView = (RatingBar) reviewsInformationBlockView.findViewById(R.id.review_rating);
        reviewDateText = (TextView) reviewsInformationBlockView.findViewById(R.id.review_date_text);
        reviewPhotosView = new ReviewPhotosView(inflater, reviewsInformationBlockView);
        // A bound method reference is evaluated here, so a null listener throws at construction
        // rather than on a click.
        reviewPhotosView.setListeners(listener::onReviewPhotoClick);

        initHeightChangingListener();
    }

    public void setReviewPhotos(List<ReviewPhotoInfo> reviewPhotos) {
        reviewPhotosView.setReviewPhotos(reviewPhotos);
    }

    public void addReviewPhotos(List<ReviewPhotoInfo> reviewPhotos) {
        reviewPhotosView.addReviewPhotos(reviewPhotos);
    }

    /**
     * Same selection as selectPhoto, but the list animates to the photo instead of jumping.
     */
    public void selectPhotoWithSmoothScrolling(int position) {
        reviewPhotosView.selectPhoto(position);
        reviewPhotosView.smoothScrollToPosition(position);
    }

    public void selectPhoto(int position) {
        reviewPhotosView.selectPhoto(position);
        reviewPhotosView.scrollToPosition(position);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    /**
     * A null formatted date is still passed to setText.
     */
    public void showReviewInfo(float rating, String reviewDate) {
        reviewRatingView.setRating(rating);
        String reviewDateFormatted = getFormattedReviewDateText(reviewDate);
        reviewDateText.setText(reviewDateFormatted);
    }

    public RecyclerView getReviewPhotoRecyclerView() {
        return reviewPhotosView.getList();
    }

    /**
     * Gets block height.
     *
     * Height == null -> we don't know height now => add callback to list,
     *                                              it'll be notified
     *                                              when we get height
     *
     * Height != null -> we already know height => just notify callback
     */
    public void getBlockHeight(BlockHeightGettingCallback callback) {
        if (blockHeight == null) {
            blockHeightGettingCallbacks.add(callback);
        } else {
            callback.onBlockHeightReceive(blockHeight);
        }
    }

    /**
     * Fires on every layout pass until the root first reports a non-zero height; it then removes
     * itself, so later size changes are not tracked.
     */
    private void initHeightChangingListener() {
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = rootView.getHeight();

                        //Height == 0 means that layout is not measured.
                        if (height == 0) {
                            return;
                        }

                        // Here height != 0 <=> layout is measured <=> height has been received
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        onBlockHeightReceive(height);
                    }
                });
    }

    private void onBlockHeightReceive(int height) {
        this.blockHeight = height;
        notifyAboutBlockHeightReceiving();
    }

    private void notifyAboutBlockHeightReceiving() {
        // Call and remove callbacks
        for (int i = blockHeightGettingCallbacks.size() - 1; i >= 0; i--) {
            blockHeightGettingCallbacks.get(i).onBlockHeightReceive(blockHeight);
            blockHeightGettingCallbacks.remove(i);
        }
    }

    private String getFormattedReviewDateText(String date) {
        // The input pattern must match the incoming string; the output shows day, short month name
        // and year.
        String dateFormatted = DateHelper.convertDateString(date, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
        // Lowercasing affects the month name; a null conversion result is passed on as null.
        return dateFormatted != null ? dateFormatted.toLowerCase() : null;
    }

    public interface BlockHeightGettingCallback {
        void onBlockHeightReceive(int blockHeight);
    }

    public interface PhotoReviewsInformationBlockEventListener {
        void onReviewPhotoClick(int position, ReviewPhotoInfo reviewPhoto);
    }
}
