/*
 * Meta section of an upload response; its JSON image object is read into an ImageMeasurement.
 */
package com.talroza.app_v2.constructor.entities.responses;

import com.google.gson.annotations.SerializedName;

public class ImageMetaData {
    @SerializedName("image")
    private ImageMeasurement imageMeasurement;

    public ImageMeasurement getImageMeasurement() {
        return imageMeasurement;
    }
}
