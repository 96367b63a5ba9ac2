/*
 * Two-step contract for user images: upload a local file to the server, then cache the uploaded
 * image locally and deliver the local file path.
 */
package com.talroza.app_v2.constructor.mvp.model;

import com.talroza.app_v2.constructor.entities.responses.UploadedImageData;

public interface ConstructorImageModel {
    interface UploadingImageToServerCallback extends BaseCallback<UploadedImageData> {
    }

    interface CachingUploadedImageCallback extends BaseCallback<String> {
    }

    void uploadImageToServer(String filePath, UploadingImageToServerCallback callback);

    void cacheUploadedImage(UploadedImageData image, CachingUploadedImageCallback callback);
}
