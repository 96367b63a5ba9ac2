package com.talroza.app_v2.constructor.ui.helpers.svg_parsing;

import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.JsonSyntaxException;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app_v2.constructor.entities.ImageData;
import com.talroza.app_v2.constructor.entities.ObjectMeasurement;
import com.talroza.app_v2.constructor.entities.responses.ImageMeasurement;
import com.talroza.app_v2.constructor.helpers.Converter;
import com.talroza.app_v2.constructor.helpers.FilesHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Helper for working with svg image tags
 */
final class SvgImageParsing {

    private SvgImageParsing() {
    }

    /**
     * Returns {@code true} if image is flipped by OX, otherwise, returns {@code false}
     * @param matrix image matrix
     * @return {@code true} if image is flipped by OX, otherwise, returns {@code false}
     */
    static boolean isFlippedHorizontally(final List<Double> matrix) {
        // The list holds the SVG matrix(a b c d e f) values in order. Index 0 is a, and a negative
        // value means the x axis is mirrored.
        return matrix.get(0) < 0;
    }

    /**
     * Returns {@code true} if image is flipped by OY, otherwise, returns {@code false}
     * @param matrix image matrix
     * @return {@code true} if image is flipped by OY, otherwise, returns {@code false}
     */
    static boolean isFlippedVertically(final List<Double> matrix) {
        // Index 3 is d, the y scale term.
        return matrix.get(3) < 0;
    }

    /**
     * Tries to load {@link ImageData} from database by remote path. If there isn't saved
     * {@link ImageData} in database with given remote path, new {@link ImageData} is loaded and
     * saved to database.
     * @param remotePath remote path of the image
     * @param isFlippedHorizontally whether the image is flipped by OX or not
     * @param isFlippedVertically whether the image is flipped by OY or not
     * @return {@link ImageData}
     * @throws Exception if there were some mistakes with loading {@link ImageData} from DB or
     * saving to file
     */
    static ImageData loadImageData(final String remotePath, final boolean isFlippedHorizontally,
       final boolean isFlippedVertically) throws Exception {

        // Cached data is keyed by remote path plus both flip flags. It is reused only if its local
        // file still exists; otherwise the image is measured, downloaded and saved again.
        ImageData imageData = RealmHelper.getImageData(remotePath, isFlippedHorizontally, isFlippedVertically);
        if (imageData != null) {
            final String localPath = imageData.getLocalPath();
            if (!TextUtils.isEmpty(localPath) && FilesHelper.fileExists(localPath)) {
                return imageData;
            }
        }

        imageData = new ImageData();
        imageData.setRemotePath(remotePath);
        // The measurement request runs before the image download, so each miss costs two network
        // calls.
        ObjectMeasurement imageMeasurement = getImageMeasurement(remotePath);
        imageData.setOriginWidth(imageMeasurement.getWidth());
        imageData.setOriginHeight(imageMeasurement.getHeight());
        imageData.setFlippedHorizontally(isFlippedHorizontally);
        imageData.setFlippedVertically(isFlippedVertically);
        imageData.setLocalPath(loadImage(imageData.getRemotePath(), isFlippedHorizontally, isFlippedVertically));
        RealmHelper.saveImageData(imageData);
        return imageData;
    }

    /**
     * Loads image measurement; falls back to reading the image itself if the response is not JSON
     * @param remotePath remote path of the image
     * @return {@link ObjectMeasurement} with width and height
     * @throws IOException if something goes wrong during the reading image measurement data
     */
    private static ObjectMeasurement getImageMeasurement(final String remotePath) throws IOException {
        // bytes() reads the whole body into memory. JSON is tried first. A JsonSyntaxException
        // means the body was the image itself, and any other failure propagates.
        final byte[] imageMeasurementData = getImageMeasurementData(remotePath).bytes();
        try {
            String data = Converter.convertByteArrayToString(imageMeasurementData);
            final ImageMeasurement imageMeasurement = Converter.convertJsonToImageMetaData(data).getImageMeasurement();
            return new ObjectMeasurement(imageMeasurement.getWidth(), imageMeasurement.getHeight());
        } catch (JsonSyntaxException jse) {
            return getImageMeasurementFromBase64Image(imageMeasurementData);
        }
    }

    /**
     * Loads data of image measurement
     * @param remotePath remote path of the image
     * @return response body with image measurement data
     * @throws IOException if something goes wrong during the reading image measurement data
     */
    private static ResponseBody getImageMeasurementData(final String remotePath) throws IOException {
        final String url = getImageMetaDataUrl(remotePath);
        Request request = new Request.Builder()
            .url(url)
            .build();
        OkHttpClient okHttpClient = ServerAPI.createOkHttpClientWithLogger();
        // execute is a blocking call, so this must run off the main thread.
        final Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
        return response.body();
    }

    /**
     * Gets image measurement from base64 encoded image
     * @param imageData base64 encoded image
     * @return {@link ObjectMeasurement} with width and height
     * @throws IOException if something goes wrong during the reading or saving image
     */
    private static ObjectMeasurement getImageMeasurementFromBase64Image(final byte[] imageData)
        throws IOException {
        File tempFile = FilesHelper.saveDataToTempFile(imageData);
        try {
            return FilesHelper.getImageMeasurement(tempFile);
        } finally {
            // The temporary file is only needed while the measurement is read.
            tempFile.delete();
        }
    }

    /**
     * Returns url for image meta data
     * @param remotePath remote path of the image
     * @return meta data url
     */
    private static String getImageMetaDataUrl(final String remotePath) {
        Uri uri = Uri.parse(remotePath);
        String query = uri.getEncodedQuery();
        StringBuilder builder = new StringBuilder();

        builder
           .append(uri.getScheme())
           .append("://")
           .append(uri.getEncodedAuthority())
           .append(uri.getEncodedPath())
           .append('?');

        if (query != null) {
            builder
               .append(query)
               .append('&');
        }

        return builder
           .append("meta=yes")
           .toString();
    }

    /**
     * Loads image from OkHttp and saves it to file
     * @param remotePath remote path of the image
     * @param isFlippedHorizontally whether the image is flipped by OX or not
     * @param isFlippedVertically whether the image is flipped by OY or not
     * @return local file path
     * @throws Exception if something goes wrong during image load process
     */
    private static String loadImage(final String remotePath, final boolean isFlippedHorizontally,
        final boolean isFlippedVertically) throws Exception {
        OkHttpClient okHttpClient = ServerAPI.createOkHttpClientWithLogger();
        Request request = new Request.Builder().url(remotePath).build();
        final Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Image download failed with HTTP " + response.code());
        }

        // Flipping is applied while the image is saved, which is why the flip flags are part of
        // the cache key.
        return FilesHelper.saveImageToFile(
           response.body().byteStream(), isFlippedHorizontally, isFlippedVertically);
    }
}
