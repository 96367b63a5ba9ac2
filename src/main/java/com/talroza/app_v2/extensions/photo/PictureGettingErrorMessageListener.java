/*
 * Turns photo library error codes into user-facing messages. onError picks a string resource for
 * the four known codes and falls back to the unknown-error string for any other. It resolves the
 * text through the implementer's getString and hands it to onErrorReceiveWhileGettingPicture.
 */
package com.talroza.app_v2.extensions.photo;

import com.lorritor.ErrorCode;
import com.lorritor.photo.listeners.PhotoErrorListener;
import com.talroza.app.R;

public interface PictureGettingErrorMessageListener extends PhotoErrorListener {

    @Override
    default void onError(ErrorCode errorCode) {
        int stringId;
        // Switching on a null errorCode throws NullPointerException instead of reaching the
        // default branch.
        switch (errorCode) {
            case FILE_NOT_FOUND:
                stringId = R.string.error_no_photo_found_by_path;
                break;
            case FILE_PATH_NOT_FOUND:
                stringId = R.string.error_photo_path_is_null;
                break;
            case NO_CAMERA_ON_THE_DEVICE:
                stringId = R.string.error_no_camera_on_the_device;
                break;
            case CAN_NOT_CREATE_FILE:
                stringId = R.string.error_cannot_create_a_file;
                break;
            default:
                stringId = R.string.error_unknown;
                break;
        }
        onErrorReceiveWhileGettingPicture(getString(stringId));
    }

    /**
     * Has the same signature as the final getString(int) on Context and Fragment, so an Activity
     * or Fragment implementing this interface satisfies it without extra code.
     */
    String getString(int resId);
    void onErrorReceiveWhileGettingPicture(String errorMsg);
}
