package com.talroza.app_v2.entities.reviews;

/**
 * A photo of a review: the full URL of the image, under the key path as in
 * create_review.Photo.
 */
public class ReviewImage {

    private String path;

    public String getPath() {
        return path;
    }
}
