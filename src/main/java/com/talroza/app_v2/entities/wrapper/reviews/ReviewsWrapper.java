/*
 * Collects the image paths of a list of reviews into one list, review by review, reusing
 * ReviewWrapper for each entry. For example, reviews with 2 images and 1 image give 3 paths in
 * that order.
 */
package com.talroza.app_v2.entities.wrapper.reviews;

import com.talroza.app_v2.entities.reviews.Review;

import java.util.ArrayList;
import java.util.List;

public class ReviewsWrapper {

    private List<Review> reviews;

    public ReviewsWrapper(List<Review> reviews) {
        this.reviews = reviews;
    }

    public List<String> getReviewsFullPhotosList() {
        final List<String> fullImageList = new ArrayList<>();

        for (Review review : reviews) {
            fullImageList.addAll(new ReviewWrapper(review).getReviewFullPhotosList());
        }

        return fullImageList;
    }

}
