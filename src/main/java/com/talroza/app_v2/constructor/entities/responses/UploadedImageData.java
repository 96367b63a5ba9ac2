/*
 * Upload response read by Gson: the image's url and a meta object whose nested image entry carries
 * the width and height.
 */
package com.talroza.app_v2.constructor.entities.responses;

import com.google.gson.annotations.SerializedName;

public class UploadedImageData {
    @SerializedName("url")
    private String imageUrl;
    @SerializedName("meta")
    private ImageMetaData metaData;

    public ImageMetaData getMetaData() {
        return metaData;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
