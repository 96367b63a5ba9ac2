/*
 * Uploads a picked image and then caches the server's copy on the device. The upload sends the
 * file with a fixed 640x640 preview size and reports the server's UploadedImageData on the main
 * thread. Caching then runs off the main thread. It takes the origin size and URL from that data
 * and downloads the image with its own OkHttp client. The stream is saved through FilesHelper, the
 * record is stored through RealmHelper, and the local path goes back on the main thread. Both
 * flows report failures as a message string through the caller's callback.
 */
package com.talroza.app_v2.constructor.mvp.model;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talroza.app.analytics.sentry.SentryLogger;
import com.talroza.app.network.ConnectionStatusProvider;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app_v2.constructor.entities.ImageData;
import com.talroza.app_v2.constructor.entities.responses.ImageMeasurement;
import com.talroza.app_v2.constructor.entities.responses.UploadedImageData;
import com.talroza.app_v2.constructor.helpers.FilesHelper;
import com.talroza.app_v2.network.NetworkManager;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;
import com.talroza.app_v2.utils.network.NetworkResponseLogger;
import com.talroza.app_v2.utils.network.NetworkTransmissionDataUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedString;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ConstructorImageModelProd implements ConstructorImageModel {
    /**
     * Sent as both the width and the height field of the upload request.
     */
    private static final int PREVIEW_SIDE_SIZE = 640;

    @Override
    public void uploadImageToServer(String filePath, final UploadingImageToServerCallback callback){
        // The whole file is read into a byte array typed as an image before the request is built.
        TypedByteArray file = NetworkTransmissionDataUtils.getTypedByteArrayFromFilePath(NetworkTransmissionDataUtils.MimeType.IMAGE, filePath);

        TypedString width = new TypedString(String.valueOf(PREVIEW_SIDE_SIZE));
        TypedString height = new TypedString(String.valueOf(PREVIEW_SIDE_SIZE));

        // The request runs on the io scheduler and the results are delivered on the main thread,
        // so both callback methods may touch the UI.
        NetworkManager.getImageApiService(true).uploadImage(file, width, height)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<UploadedImageData>() {
                            @Override
                            public void call(UploadedImageData uploadedImageData) {
                                callback.onSuccess(uploadedImageData);
                            }
                        },
                        new RetrofitCallback() {
                             @Override
                             public void onError(String message) {
                                 callback.onError(message);
                             }
                        });
    }

    @Override
    public void cacheUploadedImage(UploadedImageData image, final CachingUploadedImageCallback callback) {
        // observeOn(io) moves the flatMap work (download, disk write, Realm save) off the calling
        // thread; the second observeOn brings the result back to the main thread.
        Observable.just(image)
                .observeOn(Schedulers.io())
                .flatMap(new Func1<UploadedImageData, Observable<String>>() {
                    @Override
                    public Observable<String> call(UploadedImageData uploadedImageData) {
                        try {
                           // Runs the blocking download and save synchronously inside the io
                           // thread.
                           return Observable.just(cacheUploadedImage(uploadedImageData));
                        } catch (Exception e) {
                            // Any failure in the download, the save or the Realm write is logged
                            // to Crashlytics and emitted as an Rx error, so it reaches the error
                            // action instead of being thrown.
                            e.printStackTrace();
                            CrashlyticsLogger.logException(e);
                            return Observable.error(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<String>() {
                            @Override
                            public void call(String filePath) {
                                callback.onSuccess(filePath);
                            }
                        },
                        new RetrofitCallback() {
                            @Override
                            public void onError(String message) {
                                callback.onError(message);
                            }
                        });
    }

    private String cacheUploadedImage(UploadedImageData image) throws Exception {
        // The origin size comes from the server metadata, not from the downloaded file.
        ImageMeasurement originImageMeasurement = image.getMetaData().getImageMeasurement();
        ImageData imageData = new ImageData();
        imageData.setOriginWidth(originImageMeasurement.getWidth());
        imageData.setOriginHeight(originImageMeasurement.getHeight());

        String remoteFilePath = image.getImageUrl();
        imageData.setRemotePath(remoteFilePath);

        // The download must finish before the local path exists, so the local path is set after
        // the save and only then is the record persisted.
        InputStream imageInputStream = downloadImage(remoteFilePath);
        // Saved with no flip, as a uniquely named PNG under the template folder.
        String localFilePath = FilesHelper.saveImageToFile(imageInputStream);
        imageData.setLocalPath(localFilePath);

        // The ImageData holds origin size, remote URL and local path by this point; the method
        // returns only the local path.
        RealmHelper.saveImageData(imageData);

        return localFilePath;
    }

    private InputStream downloadImage(String imageUrl) throws Exception {
        // Starts from the shared app client configuration and adds an interceptor that logs each
        // request and response to Sentry and records whether the host could be reached.
        OkHttpClient okHttpClient = ServerAPI.createOkHttpClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        SentryLogger.logNetworkRequestEvent(request);

                        Response response;

                        try {
                            response = chain.proceed(request);
                        } catch (UnknownHostException e) {
                            ConnectionStatusProvider.updateInternetConnectionStatus(request, false);
                            throw e;
                        }

                        // Any response, even an HTTP error, marks the connection as up, because
                        // the server was reached.
                        ConnectionStatusProvider.updateInternetConnectionStatus(request, true);
                        SentryLogger.logNetworkResponseEvent(response);
                        NetworkResponseLogger.logGetImageResponse(response);

                        return response;
                    }
                }).build();

        Request request = new Request.Builder().url(imageUrl).build();

        // Runs the call synchronously, wrapped by Firebase Performance so the request is measured;
        // this is why the method must run off the main thread.
        Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
        // isSuccessful covers codes 200–299; for any other code the body is closed and an
        // IOException with the code is thrown, which the caching flatMap turns into an error.
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Image download failed with HTTP " + response.code());
        }
        // Returns the live body stream; the connection stays open until the caller has read it.
        return response.body().byteStream();
    }
}
