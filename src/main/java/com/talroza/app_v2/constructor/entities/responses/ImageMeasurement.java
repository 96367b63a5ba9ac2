/*
 * Width and height of an uploaded image, which Gson reads from the nested image object.
 */
package com.talroza.app_v2.constructor.entities.responses;

public class ImageMeasurement {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
