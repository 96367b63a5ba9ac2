package com.talroza.app_v2.entities.reviews;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A published review of GET /review/list: who wrote it, the mark, the text (HTML), the photos and
 * when it was written ("yyyy-MM-dd HH:mm:ss").
 * <p>
 * The keys of the list cannot be seen in the code. They follow the body the app sends to create a
 * review (POST /review: user {name}, mark, text, files [{path}]) and, for the date, the
 * snake_case created_at of the neighbouring entities.
 */
public class Review {

    private int id;
    private User user;
    @SerializedName("mark")
    private float rating;
    private String text;
    @SerializedName("files")
    private List<ReviewImage> images;
    @SerializedName("created_at")
    private String date;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return user != null ? user.name : null;
    }

    public float getRating() {
        return rating;
    }

    public String getText() {
        return text;
    }

    public List<ReviewImage> getImages() {
        return images;
    }

    public String getDate() {
        return date;
    }

    private static class User {
        private String name;
    }
}
