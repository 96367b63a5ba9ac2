/*
 * Adapts the photo library's wait and gallery/camera result callbacks to app-named methods. Each
 * default method forwards its argument unchanged, so an implementer supplies only the three
 * abstract methods plus the hooks of PictureGettingErrorMessageListener.
 */
package com.talroza.app_v2.extensions.photo;

import android.net.Uri;

import com.lorritor.photo.listeners.PhotoDifferentResultsListener;
import com.lorritor.photo.listeners.PhotoWaitListener;

public interface PhotoGettingHandler extends PhotoDifferentResultsListener, PhotoWaitListener, PictureGettingErrorMessageListener {

    @Override
    default void visibilityWait(boolean isWait) {
        onPictureGettingStateChange(isWait);
    }

    @Override
    default void getPathFileFromGallery(Uri uri){
        onPictureUriReceiveFromGallery(uri);
    }

    @Override
    default void getPathFromCamera(Uri uri){
        onPictureUriReceiveFromCamera(uri);
    }

    void onPictureGettingStateChange(boolean isPictureGettingAsync);
    void onPictureUriReceiveFromGallery(Uri resultUri);
    void onPictureUriReceiveFromCamera(Uri resultUri);
}
