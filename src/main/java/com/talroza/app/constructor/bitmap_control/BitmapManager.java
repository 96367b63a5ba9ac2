/*
 * Static helpers for bitmap editing. They cover Paint factories with specific transfer modes,
 * downsampled decoding from a file, aspect-preserving resizing and copying. cutMaskFromBitmap lets
 * a BitmapManagerShape draw onto a bitmap with its mask paint.
 */
package com.talroza.app.constructor.bitmap_control;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.talroza.app.R;
import com.talroza.app.core.App;
import com.talroza.app.helpers.ResourcesHelper;

import java.io.FileInputStream;
import java.io.IOException;

public class BitmapManager {

    public static Paint createAntiAliasPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        return paint;
    }

    /**
     * Draws in place on the passed bitmap, which must be mutable for Canvas, and returns that same
     * object. A null for either argument gives null.
     */
    public Bitmap cutMaskFromBitmap(Bitmap designerPlotMap, BitmapManagerShape bitmapManagerShape) {
        if (designerPlotMap == null
                || bitmapManagerShape == null) {
            return null;
        }
        bitmapManagerShape.drawOn(new Canvas(designerPlotMap), bitmapManagerShape.getMaskPaint());
        return designerPlotMap;
    }

    public static Bitmap createEmptyBitmap(int width, int height) {
        return  Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888);
    }

    public static Paint createEraserPaint() {
        Paint paint = new Paint();
        // CLEAR sets every pixel the paint touches to fully transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return paint;
    }

    public static Paint createBitmapEraserPaint() {
        Paint paint = new Paint();
        // DST_OUT removes destination pixels in proportion to the source alpha, so opaque strokes
        // erase.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        return paint;
    }

    public static Paint createMaskPaint() {
        Paint paint = new Paint();
        // DST_IN keeps destination pixels only in proportion to the source alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        return paint;
    }

    public static Paint createDashPaint() {
        Paint paint = new Paint();
        paint.setColor(ResourcesHelper.getColor(R.color.gray_border));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ResourcesHelper.getResources().getDimensionPixelSize(R.dimen.separation_width));
        // Alternating 10 px dashes and 10 px gaps.
        paint.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 0));
        return paint;
    }

    public static Paint createTransparentPaint() {
        Resources resources = App.getContext().getResources();
        Paint paint = new Paint();
        paint.setColor(resources.getColor(R.color.designerInvalidZone));
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 4000x3000 image and a 1000x1000 request give halves of 2000 and 1500. Both
        // exceed 1000 at 1, so the size doubles to 2, then 1500/2 = 750 stops the loop. The result
        // is 2, which decodes to 2000x1500. Only powers of two are produced.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into options. It consumes the stream, so
            // the second pass opens the file again.
            options.inJustDecodeBounds = true;
            try (FileInputStream boundsStream = new FileInputStream(path)) {
                BitmapFactory.decodeStream(boundsStream,null,options);
            }

            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            try (FileInputStream stream = new FileInputStream(path)) {
                return BitmapFactory.decodeStream(stream,null,options);
            }
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int size) {
        Bitmap result = null;
        if(bitmap != null) {
            // The scale fits the bitmap inside a size-by-size square and keeps its aspect ratio.
            // Example: 800x400 with size 200 gives 0.25 and 200x100. Smaller bitmaps get enlarged.
            float ratioBitmap = Math.min(
                    (float) size / bitmap.getWidth(),
                    (float) size / bitmap.getHeight()
            );
            result = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratioBitmap), Math.round(bitmap.getHeight() * ratioBitmap), true);
        }
        return result;
    }

    public static Bitmap copyBitmap(Bitmap original) {
        // Drawing into a fresh ARGB_8888 bitmap gives a mutable copy, whatever the source's
        // config.
        Bitmap result = createEmptyBitmap(original.getWidth(), original.getHeight());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(original, 0, 0, null);
        return result;
    }
}
