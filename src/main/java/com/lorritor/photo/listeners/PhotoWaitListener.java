package com.lorritor.photo.listeners;

import android.content.Intent;

/**
 * The host of Photos: it starts the camera and gallery intents for a result and shows the wait
 * while a picked picture is being copied. Its activity results must be passed to Photos.onResult.
 */
public interface PhotoWaitListener {

    /**
     * Starts the intent for a result with the request code given, so the result comes back to
     * Photos.onResult.
     */
    void startIntentForPhoto(Intent intent, int requestCode);

    /**
     * True while a picture is being copied into a file, false when that has ended.
     */
    void visibilityWait(boolean isWait);
}
