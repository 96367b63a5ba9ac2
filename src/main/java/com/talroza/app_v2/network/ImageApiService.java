/*
 * Retrofit interface for uploading an image as a multipart POST to the constructor upload path,
 * returning the parsed upload result as an RxJava Observable.
 */
package com.talroza.app_v2.network;

import com.talroza.app_v2.constructor.entities.responses.UploadedImageData;

import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedString;

import rx.Observable;

public interface ImageApiService {

    /**
     * Sends the raw image bytes as the "file" part and the preview width and height as separate
     * text parts named in bracket form.
     */
    @Multipart
    @POST("/constructor/upload")
    Observable<UploadedImageData> uploadImage(
        @Part("file") TypedByteArray imageData,
        @Part("meta[preview][width]") TypedString previewWidth,
        @Part("meta[preview][height]") TypedString previewHeight
    );

}
