/*
 * Abstract shape used with BitmapManager: subclasses draw themselves on a canvas, supply eraser
 * and mask paints, and render to a standalone bitmap.
 */
package com.talroza.app.constructor.bitmap_control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class BitmapManagerShape {
    /**
     * Rotation and pivot that subclasses pass to Canvas.rotate, which takes degrees.
     */
    protected float angle;
    protected float pivotX;
    protected float pivotY;

    public BitmapManagerShape(float angle, float pivotX, float pivotY) {
        this.angle = angle;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public abstract void drawOn(Canvas result, Paint paint);

    public abstract Paint getEraser();

    public abstract Paint getMaskPaint();

    public abstract Bitmap convertToBitmap(int width ,int height);
}
