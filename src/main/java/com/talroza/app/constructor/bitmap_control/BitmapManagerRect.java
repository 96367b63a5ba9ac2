/*
 * Rectangle shape for the bitmap mask helpers, drawn rotated by angle about the pivot. The pivot
 * is relative to the rectangle's top-left corner, because the canvas is translated there before
 * rotating.
 */
package com.talroza.app.constructor.bitmap_control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class BitmapManagerRect extends BitmapManagerShape {

    private RectF rect;
    public BitmapManagerRect(RectF rect, float angle, float pivotX, float pivotY) {
        super(angle, pivotX, pivotY);
        this.rect = rect;
    }

    @Override
    public void drawOn(Canvas designerPlotCanvas, Paint paint) {
        if (rect == null) return;
        designerPlotCanvas.translate(rect.left , rect.top);
        designerPlotCanvas.rotate(angle, pivotX, pivotY );

        // The paint argument is replaced by a new DST_IN paint, so the fill applies the mask blend
        // to the canvas inside the rectangle.
        paint = getMaskPaint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // The rectangle is drawn at the origin with its own width and height, since the
        // translation already placed the corner.
        designerPlotCanvas.drawRect( new RectF(0, 0, rect.right - rect.left, rect.bottom - rect.top), paint);

        designerPlotCanvas.translate(-rect.left , -rect.top);
        designerPlotCanvas.rotate(-angle, pivotX, pivotY );
    }

    @Override
    public Paint getEraser() {
        return BitmapManager.createEraserPaint();
    }

    @Override
    public Paint getMaskPaint() {
        return BitmapManager.createMaskPaint();
    }

    @Override
    public Bitmap convertToBitmap(int width, int height) {
        // Returns a new transparent bitmap with the rotated rectangle filled in opaque black, or
        // null when there is no rectangle.
        if (rect == null) return null;
        Bitmap result = BitmapManager.createEmptyBitmap(width, height);
        Canvas designerPlotCanvas = new Canvas(result);
        designerPlotCanvas.translate(rect.left , rect.top);
        designerPlotCanvas.rotate(angle, pivotX, pivotY );

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        designerPlotCanvas.drawRect( new RectF(0, 0, rect.right - rect.left, rect.bottom - rect.top), paint);
        return result;
    }
}
