/*
 * Holds the image renditions of one photo and picks the source link of the widest or the narrowest
 * one.
 */
package com.talroza.app.entities.social;

import java.util.ArrayList;
import java.util.List;

public class FBPhoto {
    // A list of images associated with the photo.
    private List<FBPhotoImage> mPhotoImages;

    /**
     * Returns the FBPhotoImage source with the largest width.
     *
     * @return FBPhotoImage source
     */
    public String getMaxSizePhotoSource() {
        // Starting at 0 means an image is picked only if its width is positive, so an empty list
        // returns null. On ties the first image wins: widths 100, 300, 300 give the first 300.
        int maxAreaSize = 0;
        String source = null;
        for (FBPhotoImage photoImage : mPhotoImages) {
            if (photoImage.getWidth() > maxAreaSize) {
                maxAreaSize = photoImage.getWidth();
                source = photoImage.getSourceLink();
            }
        }
        return source;
    }

    /**
     * Returns the FBPhotoImage source with the smallest width.
     *
     * @return FBPhotoImage source
     */
    public String getMinSizePhotoSource() {
        // Seeds the search with the first image, so an empty list throws
        // IndexOutOfBoundsException. The strict < keeps the earliest of equal widths: widths 300,
        // 100, 100 give the second entry.
        int maxAreaSize = mPhotoImages.get(0).getWidth();
        String source = mPhotoImages.get(0).getSourceLink();

        for (int i = 1; i < mPhotoImages.size(); i++) {
            FBPhotoImage photoImage = mPhotoImages.get(i);
            if (photoImage.getWidth() < maxAreaSize) {
                maxAreaSize = photoImage.getWidth();
                source = photoImage.getSourceLink();
            }
        }
        return source;
    }

    public FBPhoto(List<FBPhotoImage> images) {
        mPhotoImages = images;
    }

    public FBPhoto() {
        mPhotoImages = new ArrayList<>();
    }

    public List<FBPhotoImage> getPhotoImages() {
        return mPhotoImages;
    }

    public void setPhotoImages(List<FBPhotoImage> photoImages) {
        mPhotoImages = photoImages;
    }
}
