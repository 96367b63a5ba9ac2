package com.lorritor.photo.listeners;

import com.lorritor.ErrorCode;

/**
 * Receives why a picture could not be got.
 */
public interface PhotoErrorListener {

    void onError(ErrorCode errorCode);
}
