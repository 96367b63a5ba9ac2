/*
 * Scales a Picasso source bitmap so it covers a screenWidth by groupHeight output anchored at the
 * top-left corner, cropping whatever overflows on the right or bottom. transform picks the scale,
 * draws into a new ARGB_8888 bitmap and recycles the source.
 */
package com.talroza.app.ui.picasso;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.squareup.picasso.Transformation;
import com.talroza.app.constructor.bitmap_control.BitmapManager;

public class LeftCropTransformation implements Transformation {

    private int screenWidth;
    private int groupHeight;

    public LeftCropTransformation(int screenWidth, int groupHeight) {
        this.screenWidth = screenWidth;
        this.groupHeight = groupHeight;
    }

    @Override
    public Bitmap transform(Bitmap source) {

        if (source != null) {

            float finalHeight = groupHeight;
            // Width at full group height, e.g. a 400x200 source with groupHeight 300 gives 600;
            // with screenWidth 720 that is too narrow, so height becomes 200*720/400 = 360
            // instead.
            float finalWidth = (float) (source.getWidth() * groupHeight) / source.getHeight();

            if (finalWidth < (screenWidth)) {
                finalHeight = (float) (source.getHeight() * screenWidth) / source.getWidth();
                finalWidth = screenWidth;
            }

            // The rect starts at (0,0), so any excess beyond the destination size is clipped from
            // the right or bottom edge.
            Rect targetRect = new Rect(0, 0, (int) finalWidth, (int) finalHeight);
            Bitmap dest = Bitmap.createBitmap(screenWidth, groupHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dest);
            canvas.drawBitmap(source, null, targetRect, BitmapManager.createAntiAliasPaint());
            // The source must not be used after this point.
            source.recycle();
            return dest;
        }
        return null;
    }

    @Override
    public String key() {
        // Both sizes are in the key, so each output size gets its own cache entry.
        return "transformation desiredWidth" + screenWidth + "x" + groupHeight;
    }
}
