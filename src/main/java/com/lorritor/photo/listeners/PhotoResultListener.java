package com.lorritor.photo.listeners;

import android.net.Uri;

/**
 * Receives the picture, from the camera or the gallery alike, as the Uri of a local file.
 */
public interface PhotoResultListener {

    void getFilePath(Uri uri);
}
