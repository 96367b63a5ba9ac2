/*
 * Flattens one review's images either into per-photo records or into a plain list of URLs. Both
 * keep the order of the review's images.
 */
package com.talroza.app_v2.entities.wrapper.reviews;

import com.talroza.app_v2.entities.reviews.Review;
import com.talroza.app_v2.entities.reviews.ReviewImage;
import com.talroza.app_v2.entities.reviews.ReviewPhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class ReviewWrapper {

    private Review review;

    public ReviewWrapper(Review review) {
        this.review = review;
    }

    public List<ReviewPhotoInfo> getReviewPhotoInfoList() {
        final List<ReviewPhotoInfo> reviewPhotoInfoList = new ArrayList<>();

        // Each record copies the review's id, rating and date, so a review with three images gives
        // three records that differ only in URL.
        for (ReviewImage currentReviewImage : review.getImages()) {
            ReviewPhotoInfo reviewPhotoInfo = new ReviewPhotoInfo();
            reviewPhotoInfo.setReviewId(review.getId());
            reviewPhotoInfo.setReviewRating(review.getRating());
            reviewPhotoInfo.setUrl(currentReviewImage.getPath());
            reviewPhotoInfo.setDate(review.getDate());

            reviewPhotoInfoList.add(reviewPhotoInfo);
        }

        return reviewPhotoInfoList;
    }

    public List<String> getReviewFullPhotosList() {
        final List<String> fullPhotosUrlList = new ArrayList<>();

        // These are the same image paths used as record URLs above, without the review details.
        for (ReviewImage currentImage : review.getImages()) {
            fullPhotosUrlList.add(currentImage.getPath());
        }

        return fullPhotosUrlList;
    }
}
