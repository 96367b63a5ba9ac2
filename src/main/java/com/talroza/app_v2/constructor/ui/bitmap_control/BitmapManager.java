/*
 * Provides static bitmap helpers for the constructor: decoding files with downsampling, reading
 * EXIF rotation, resampling images onto an empty square of Helper.backgroundBaseSize pixels per
 * side, stacking layers, clearing rectangles, mirroring and building Paint objects. The square
 * producers start from createEmptyBitmap and draw the source through a Matrix that stretches each
 * axis independently, so aspect ratio is not kept. scaleBitmap and getFlippedBitmap recycle their
 * input, so callers must not reuse it afterwards.
 */
package com.talroza.app_v2.constructor.ui.bitmap_control;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;

import com.talroza.app.R;
import com.talroza.app.constructor.bitmap_control.BitmapFloodFill;
import com.talroza.app.constructor.bitmap_control.BitmapManagerShape;
import com.talroza.app.constructor.cart.CutParams;
import com.talroza.app.core.App;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.constructor.ui.helpers.Helper;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class BitmapManager {
    public static Bitmap cutBgrByPoint(Bitmap bitmap, ArrayList<CutParams> arrayList) {
        return new BitmapFloodFill().floodFill(bitmap, arrayList);
    }

    public Bitmap cutMaskFromBitmap(Bitmap bitmap, BitmapManagerShape bitmapManagerShape) {
        if (bitmap == null || bitmapManagerShape == null) {
            return null;
        }
        // Draws the shape straight onto the passed bitmap, so the bitmap is changed in place and
        // returned as the same object. This needs a mutable bitmap, since Canvas rejects immutable
        // ones.
        bitmapManagerShape.drawOn(new Canvas(bitmap), bitmapManagerShape.getMaskPaint());
        return bitmap;
    }

    public static Paint createAntiAliasPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        return paint;
    }

    public static Bitmap createEmptyBitmap(int i, int i2) {
        // ARGB_8888 keeps an alpha channel, and a new bitmap starts fully transparent, so areas of
        // the square left undrawn stay see-through.
        return Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
    }

    public static Paint createDashPaint() {
        Paint paint = new Paint();
        paint.setColor(ResourcesHelper.getColor(R.color.gray_border));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) ResourcesHelper.getResources().getDimensionPixelSize(R.dimen.separation_width));
        // Dashes and gaps are each 10 pixels long, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f));
        return paint;
    }

    public static Paint createTransparentPaint() {
        Resources resources = App.getContext().getResources();
        Paint paint = new Paint();
        paint.setColor(resources.getColor(R.color.designerInvalidZone));
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    public static Bitmap drawBitmaps(Bitmap[] bitmapArr) {
        Bitmap createEmptyBitmap = createEmptyBitmap((int) Helper.backgroundBaseSize, (int) Helper.backgroundBaseSize);
        Canvas canvas = new Canvas(createEmptyBitmap);
        // Layers are drawn in array order, so later ones cover earlier ones; null entries are
        // skipped.
        for (Bitmap bitmap : bitmapArr) {
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                // Each layer is stretched to the full square on both axes. With a base size of
                // 1000, a 500x250 layer gets scale 2 horizontally and 4 vertically.
                matrix.postScale(Helper.backgroundBaseSize / ((float) bitmap.getWidth()), Helper.backgroundBaseSize / ((float) bitmap.getHeight()));
                canvas.drawBitmap(bitmap, matrix, createAntiAliasPaint());
            }
        }
        return createEmptyBitmap;
    }

    public static int getAngleBase(String str) {
        try {
            // Orientation 1 is the default when the tag is absent. Only 3, 6 and 8, the plain
            // rotations, give a non-zero angle; mirrored orientations and unreadable files give 0.
            int attributeInt = new ExifInterface(str).getAttributeInt("Orientation", 1);
            if (attributeInt == 3) {
                return 180;
            }
            if (attributeInt == 6) {
                return 90;
            }
            return attributeInt == 8 ? 270 : 0;
        } catch (IOException unused) {
            return 0;
        }
    }

    /**
     * Here i is the target width and i2 the target height. The factor doubles while both halved
     * dimensions divided by it still exceed the target, so it stays a power of two and never
     * shrinks either side below the target. Example: 4000x3000 with target 1000x1000 halves to
     * 2000x1500; at factor 2 the height is 750, no longer above 1000, so 2 is returned and the
     * decode is 2000x1500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int i, int i2) {
        int i3 = options.outHeight;
        int i4 = options.outWidth;
        int i5 = 1;
        if (i3 > i2 || i4 > i) {
            int i6 = i3 / 2;
            int i7 = i4 / 2;
            while (i6 / i5 > i2 && i7 / i5 > i) {
                i5 *= 2;
            }
        }
        return i5;
    }

    public static Bitmap decodeSampledBitmapFromFile(String str, int i, int i2) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight, without allocating pixels. It
            // consumes the stream, so a second stream is opened for the real decode.
            options.inJustDecodeBounds = true;
            FileInputStream fileInputStream = new FileInputStream(str);
            try {
                BitmapFactory.decodeStream(fileInputStream, null, options);
            } finally {
                fileInputStream.close();
            }
            options.inSampleSize = calculateInSampleSize(options, i, i2);
            options.inJustDecodeBounds = false;
            FileInputStream fileInputStream2 = new FileInputStream(str);
            try {
                return BitmapFactory.decodeStream(fileInputStream2, null, options);
            } finally {
                fileInputStream2.close();
            }
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap replaceRectFromBitmap(Bitmap bitmap, int i, int i2, int i3, int i4) {
        Bitmap createEmptyBitmap = createEmptyBitmap((int) Helper.backgroundBaseSize, (int) Helper.backgroundBaseSize);
        Canvas canvas = new Canvas(createEmptyBitmap);
        Matrix matrix = new Matrix();
        matrix.postScale(Helper.backgroundBaseSize / ((float) bitmap.getWidth()), Helper.backgroundBaseSize / ((float) bitmap.getHeight()));
        canvas.drawBitmap(bitmap, matrix, createAntiAliasPaint());
        Paint paint = new Paint();
        paint.setColor(ResourcesHelper.getColor(android.R.color.transparent));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The rectangle at (i, i2) with width i3 and height i4 is in the coordinates of the scaled
        // square, not of the source. CLEAR makes its pixels fully transparent.
        canvas.drawRect((float) i, (float) i2, (float) (i + i3), (float) (i2 + i4), paint);
        return createEmptyBitmap;
    }

    public static Bitmap scaleBitmap(InputStream inputStream) {
        // A stream that fails to decode gives null here, which yields an empty transparent square.
        return scaleBitmap(BitmapFactory.decodeStream(inputStream));
    }

    public static Bitmap scaleBitmap(Bitmap bitmap) {
        Bitmap createEmptyBitmap = createEmptyBitmap((int) Helper.backgroundBaseSize, (int) Helper.backgroundBaseSize);
        if (bitmap != null) {
            Canvas canvas = new Canvas(createEmptyBitmap);
            Matrix matrix = new Matrix();
            matrix.postScale(Helper.backgroundBaseSize / ((float) bitmap.getWidth()), Helper.backgroundBaseSize / ((float) bitmap.getHeight()));
            canvas.drawBitmap(bitmap, matrix, createAntiAliasPaint());
            // The source is recycled after drawing, so callers must not use it again.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return createEmptyBitmap;
    }

    public static Bitmap decodeBitmap(File file) {
        // Unlike the String overload, this one does not catch OutOfMemoryError.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap decodeBitmap(String str) {
        try {
            return BitmapFactory.decodeFile(str);
        } catch (OutOfMemoryError e) {
            // Logs a new error carrying the file path instead of rethrowing, and returns null.
            CrashlyticsLogger.logException(new OutOfMemoryError("image path=" + str));
            return null;
        }
    }

    /**
     * z mirrors horizontally and z2 vertically, both about the centre. The source bitmap is
     * recycled unless it is itself returned.
     */
    public static Bitmap getFlippedBitmap(Bitmap bitmap, boolean z, boolean z2) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // f is the vertical factor, left at -1 only when z2 is set.
        float f = -1.0f;
        float f2 = z ? -1.0f : 1.0f;
        if (!z2) {
            f = 1.0f;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(f2, f, ((float) width) / 2.0f, ((float) height) / 2.0f);
        // With both flags false the matrix is the identity, and createBitmap may hand back the
        // source itself; the identity check below keeps that result from being recycled.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        if (createBitmap != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return createBitmap;
    }
}
