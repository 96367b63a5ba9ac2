package com.talroza.app.entities.social;

/**
 * One size of a Facebook photo, an entry of its Graph "images" list: the source URL and its width
 * in pixels.
 */
public class FBPhotoImage {

    private final String sourceLink;
    private final int width;

    public FBPhotoImage(String sourceLink, int width) {
        this.sourceLink = sourceLink;
        this.width = width;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public int getWidth() {
        return width;
    }
}
