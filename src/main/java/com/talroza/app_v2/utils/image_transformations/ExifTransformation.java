/*
 * A Picasso transformation that rotates a decoded bitmap to match the EXIF orientation of the
 * document behind a Uri. Each transform call opens the document again through the ContentResolver
 * and maps the orientation tag to 0, 90, 180 or 270 degrees. It rotates only when that angle is
 * non-zero.
 */
package com.talroza.app_v2.utils.image_transformations;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import com.squareup.picasso.Transformation;

import java.io.InputStream;

public class ExifTransformation implements Transformation {

    final Context context;
    final Uri uri;

    public ExifTransformation(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        final int rotationAngle = getExifOrientation(context, uri);

        // Zero covers normal orientation, mirrored orientations, a missing tag and any read error,
        // so the bitmap passes through untouched.
        if (rotationAngle == 0) {
            return source;
        }

        final Matrix matrix = new Matrix();
        matrix.preRotate(rotationAngle);
        final Bitmap rotatedBitmap = Bitmap
            .createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix,
                true);
        // Picasso expects the input to be recycled when a different bitmap is returned; the check
        // keeps it alive if createBitmap hands back the source itself.
        if (rotatedBitmap != source) {
            source.recycle();
        }
        return rotatedBitmap;
    }

    @Override
    @NonNull
    public String key() {
        // Picasso caches by this key, so including the Uri keeps the results for different
        // documents apart.
        return "documentExifTransform(" + uri.toString() + ")";
    }

    /*
    Открываем поток документа и вытаскиваем из него Exif информацию ориентации.
     */
    private int getExifOrientation(Context context, Uri uri) {
        try {
            ContentResolver cr = context.getContentResolver();
            try (InputStream in = cr.openInputStream(uri)) {
                ExifInterface exif = new ExifInterface(in);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                // For example, ORIENTATION_ROTATE_90 yields 90, which preRotate applies clockwise.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            }
        } catch (Throwable e) {
            // not fatal to get exif
            return 0;
        }
    }
}
