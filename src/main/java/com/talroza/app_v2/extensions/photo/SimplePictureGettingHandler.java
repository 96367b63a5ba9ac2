/*
 * Single-result variant of PhotoGettingHandler. It forwards the library's wait flag and file Uri
 * to onPictureGettingStateChange and onPictureUriReceive, and takes its error messages from
 * PictureGettingErrorMessageListener.
 */
package com.talroza.app_v2.extensions.photo;

import android.net.Uri;

import com.lorritor.photo.listeners.PhotoResultListener;
import com.lorritor.photo.listeners.PhotoWaitListener;

public interface SimplePictureGettingHandler extends PhotoResultListener, PhotoWaitListener, PictureGettingErrorMessageListener {

    @Override
    default void visibilityWait(boolean isWait) {
        onPictureGettingStateChange(isWait);
    }

    @Override
    default void getFilePath(Uri uri) {
        onPictureUriReceive(uri);
    }

    void onPictureGettingStateChange(boolean isPictureGettingAsync);
    void onPictureUriReceive(Uri pictureUri);
}
