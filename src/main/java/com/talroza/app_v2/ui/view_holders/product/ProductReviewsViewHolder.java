/*
 * Shows the reviews summary block on a product screen: a star rating, a text with the average
 * rating and the review count, a strip of review photos and a "show more" link. `bind` gathers up
 * to `PHOTOS_CHUNK_SIZE` photos across all reviews and passes them to a `ReviewPhotosView`. It
 * also formats the rating and count text and routes link and photo clicks to a
 * `ProductReviewsListener`.
 */
package com.talroza.app_v2.ui.view_holders.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.entities.reviews.ProductReviewsInfo;
import com.talroza.app_v2.entities.reviews.Review;
import com.talroza.app_v2.entities.reviews.ReviewPhotoInfo;
import com.talroza.app_v2.entities.wrapper.reviews.ReviewWrapper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.ui.views.product.ReviewPhotosView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductReviewsViewHolder extends BaseViewHolder {

    /**
     * Total number of photos shown in the summary strip, counted across all reviews together.
     */
    private static final int PHOTOS_CHUNK_SIZE = 10;

    private ReviewPhotosView reviewPhotosView;
    private RatingBar ratingView;
    private TextView ratingStatsText;
    private TextView showMoreText;

    public ProductReviewsViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_product_reviews);

        setFullSpan();
        reviewPhotosView = new ReviewPhotosView(inflater, getRootView());
        ratingView = (RatingBar) getRootView().findViewById(R.id.rating_view);
        ratingStatsText = (TextView) getRootView().findViewById(R.id.rating_stats_text);
        showMoreText = (TextView) getRootView().findViewById(R.id.show_more_text);
    }

    /**
     * Every bind replaces both click handlers, so they always refer to the listener from the
     * latest bind.
     */
    public void bind(ProductReviewsInfo reviewsInfo, ProductReviewsListener listener) {
        setShowMoreListener(listener);
        showPhotos(reviewsInfo.getReviews());
        showRating(reviewsInfo.getReviewsRating());
        showReviewsInfo(reviewsInfo);
        initReviewPhotosView(listener);
    }

    private void initReviewPhotosView(final ProductReviewsListener listener) {
        reviewPhotosView.setListeners(new ReviewPhotosView.ReviewPhotosViewListener() {
            @Override
            public void onPhotoClick(int position, ReviewPhotoInfo photoInfo) {
                if (listener == null) {
                    return;
                }
                listener.onReviewPhotoClick(position);
            }
        });
    }

    private void showReviewsInfo(ProductReviewsInfo reviewsInfo) {
        float reviewsRating = reviewsInfo.getReviewsRating();
        // The "#.#" pattern keeps at most one decimal and drops a zero fraction, and the dot
        // becomes a comma. For example, 3.7 becomes "3,7" and 4.0 becomes "4".
        String formattedRating = new DecimalFormat("#.#").format(reviewsRating).replace('.', ',');
        String countStr = ResourcesHelper.getQuantityStringWithCount(R.plurals.reviews_with_params, reviewsInfo.getReviewsCount());
        String reviewsRatingText = ResourcesHelper.getString(R.string.label_reviews_info_with_params, formattedRating, countStr);
        ratingStatsText.setText(reviewsRatingText);
    }

    private void showRating(float reviewsRating) {
        ratingView.setRating(reviewsRating);
    }

    private void showPhotos(List<Review> reviews) {
        List<ReviewPhotoInfo> reviewPhotoInfoList = new ArrayList<>();
        for (Review review : reviews) {
            ReviewWrapper reviewWrapper = new ReviewWrapper(review);
            for (ReviewPhotoInfo photoInfo : reviewWrapper.getReviewPhotoInfoList()) {
                // `break` leaves only the inner loop. Once the list is full, each later review
                // exits at once. For reviews with 6 and 7 photos, the strip gets all 6 from the
                // first and the first 4 from the second.
                if (reviewPhotoInfoList.size() == PHOTOS_CHUNK_SIZE){
                    break;
                }
                reviewPhotoInfoList.add(photoInfo);
            }
        }
        reviewPhotosView.setReviewPhotos(reviewPhotoInfoList);
    }

    private void setShowMoreListener(final ProductReviewsListener listener) {
        showMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the photo click, this handler calls the listener directly, so a non-null
                // listener must be bound before the link is tapped.
                listener.onShowMoreReviewsClick();
            }
        });
    }

    /**
     * `onReviewPhotoClick` gets the photo's position in the summary strip, not the review's
     * position.
     */
    public interface ProductReviewsListener {
        void onShowMoreReviewsClick();
        void onReviewPhotoClick(int adapterPosition);
    }

}
