package com.talroza.app_v2.entities.reviews;

/**
 * One review photo as the photo strips show it, with the id, mark and date of its review so it
 * can be shown on its own.
 */
public class ReviewPhotoInfo {

    private int reviewId;
    private float reviewRating;
    private String url;
    private String date;
    private boolean withDivider;
    private boolean selected;

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public float getReviewRating() {
        return reviewRating;
    }

    public void setReviewRating(float reviewRating) {
        this.reviewRating = reviewRating;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isWithDivider() {
        return withDivider;
    }

    public void setWithDivider(boolean withDivider) {
        this.withDivider = withDivider;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
