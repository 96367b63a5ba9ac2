/*
 * Shows one rounded-corner review photo thumbnail. It can dim the photo when selected, show a
 * divider, and report its clicks. `bind` sets the click handler and starts a Picasso load, then
 * applies alpha and divider from the `ReviewPhotoInfo`. When the load succeeds or fails, the
 * loader view is hidden. Inside `ProductActivity`, the review block display trace is also stopped,
 * with a flag saying whether the image loaded.
 */
package com.talroza.app_v2.ui.view_holders.product_reviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.activities.store.ProductActivity;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.analytics.performance.AttributeName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;
import com.talroza.app_v2.analytics.performance.ProductScreenTraceName;
import com.talroza.app_v2.entities.reviews.ReviewPhotoInfo;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class ReviewPhotoViewHolder extends BaseViewHolder {

    /**
     * Alpha for a selected photo. Unselected photos are drawn at full opacity, 1.
     */
    private static final float SELECTED_IMAGE_ALPHA = 0.3F;

    private ImageView reviewImage;
    private View reviewImageLoader;
    private View dividerView;

    public ReviewPhotoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_review_image);

        reviewImage = (ImageView) getRootView().findViewById(R.id.review_image);
        reviewImageLoader = getRootView().findViewById(R.id.review_image_loader);
        dividerView = getRootView().findViewById(R.id.review_image_divider);
    }

    /**
     * The load is asynchronous, so alpha and divider are applied at once, before the image
     * arrives.
     */
    public void bind(ReviewPhotoInfo reviewPhotoInfo, ReviewPhotoListener listener) {
        setListeners(listener, reviewPhotoInfo);
        showImage(reviewPhotoInfo.getUrl());
        setImageAlpha(reviewPhotoInfo.isSelected());
        setDividerVisibility(reviewPhotoInfo.isWithDivider());
    }

    private void setImageAlpha(boolean isSelected) {
        reviewImage.setAlpha(isSelected ? SELECTED_IMAGE_ALPHA : 1F);
    }

    private void setDividerVisibility(boolean isVisible) {
        dividerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void showImage(String imageUrl) {
        // The radius comes from a dimension resource and is converted to pixels, which is the unit
        // the transformation uses.
        int cornerRadius = ResourcesHelper.getDimensionPixelSize(R.dimen.review_photo_radius);

        // fit() method is specified only for the ImageViews
        Picasso.get().load(imageUrl)
                .centerCrop()
                .fit()
                .transform(new RoundedCornersTransformation(cornerRadius, 0))
                .error(R.drawable.placeholder)
                .into(reviewImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Each finished load reaches the tracker, so the trace may be stopped once
                        // for each photo that loads.
                        stopTracingReviewBlockDisplay(true);
                        setReviewImageLoaderVisibility(false);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Picasso has already shown the error placeholder here. The trace still
                        // stops as a success, and only the attribute records that the image
                        // failed.
                        stopTracingReviewBlockDisplay(false);
                        setReviewImageLoaderVisibility(false);
                    }
                });
    }

    private void setListeners(final ReviewPhotoListener listener, final ReviewPhotoInfo photoInfo) {
        // When no listener is given, this bind adds no click handler.
        if (listener == null) {
            return;
        }
        reviewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows the holder's current adapter
                // position rather than the one it had at bind time.
                listener.onPhotoClick(getAdapterPosition(), photoInfo);
            }
        });
    }

    private void setReviewImageLoaderVisibility(boolean isVisible) {
        reviewImageLoader.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void stopTracingReviewBlockDisplay(boolean isSuccess) {
        // Photos shown on any other screen skip performance tracing entirely.
        if (!(getContext() instanceof ProductActivity)) {
            return;
        }
        PerformanceTracker tracker = PerformanceTracker.getInstance();
        ProductScreenTraceName traceName = ProductScreenTraceName.REVIEW_BLOCK_DISPLAY;
        tracker.setTraceAttribute(traceName, AttributeName.IMAGE_LOADED, isSuccess);
        tracker.stopTraceWithSuccess(traceName);
    }

    public interface ReviewPhotoListener {
        void onPhotoClick(int position, ReviewPhotoInfo selectedReviewPhotoInfo);
    }

}
