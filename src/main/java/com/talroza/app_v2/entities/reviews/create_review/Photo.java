package com.talroza.app_v2.entities.reviews.create_review;

/**
 * A photo of a review being written. Before upload path is the local URI; POST /review/files
 * answers with the uploaded photos ({path} each, in the order sent), which go in the review's
 * files.
 */
public class Photo {

    private final String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
