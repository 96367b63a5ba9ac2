package com.lorritor.photo.listeners;

import android.net.Uri;

/**
 * Receives the picture as the Uri of a local file, through one method per source.
 */
public interface PhotoDifferentResultsListener {

    void getPathFileFromGallery(Uri uri);

    void getPathFromCamera(Uri uri);
}
