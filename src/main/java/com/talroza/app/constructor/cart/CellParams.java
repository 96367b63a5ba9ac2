/*
 * Persists a composite cell's size, its number and the fit scale last computed for it, and renders
 * a source bitmap into that cell. createBitmapForCell scales the bitmap to cover the cell, centres
 * the overflow, then rotates and places it by fractional coordinates. It also stores the cover
 * scale through setScale, so calling it changes this object.
 */
package com.talroza.app.constructor.cart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.talroza.app.constructor.bitmap_control.BitmapManager;

import io.realm.CellParamsRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Класс, содержащий информацию о сотавной ячейке
 */
public class CellParams extends RealmObject implements Serializable, CellParamsRealmProxyInterface{
    /**
     * Cell size before screenK is applied; number starts at -1 and scale at 1.
     */
    private int width, height, number;
    private float scale;

    public CellParams() {
        scale = 1;
        number = -1;
    }

    public float getScale() {
        return realmGet$scale();
    }

    public void setScale(float scale) {
        realmSet$scale(scale);
    }

    public int getNumber() {
        return realmGet$number();
    }

    public void setNumber(int number) {
        realmSet$number(number);
    }

    public int getWidth() {
        return realmGet$width();
    }

    public void setWidth(int width) {
        realmSet$width(width);
    }

    public int getHeight() {
        return realmGet$height();
    }

    public void setHeight(int height) {
        realmSet$height(height);
    }

    /**
     * Casts truncate toward zero, so 12.9 becomes 12.
     */
    public void setParams(float width, float height) {
        realmSet$width((int) width);
        realmSet$height((int) height);
    }

    public Bitmap createBitmapForCell(Bitmap bitmap, float screenK, float pivotX, float pivotY, float angle, float xFinal, float yFinal, float additionalScale) {
        // Size in pixels: a 100 by 50 cell with screenK 2 gives a 200 by 100 bitmap, truncated
        // after multiplying.
        final int width = (int) ((float) getWidth()*screenK), height = (int) ((float) getHeight()*screenK);
        final Bitmap cellBitmap = BitmapManager.createEmptyBitmap(width, height);
        final Canvas cellCanvas = new Canvas(cellBitmap);

        float xOffsetBitmapToCell = 0;
        float yOffsetBitmapToCell = 0;

        // Comparing aspect ratios picks the axis the bitmap fills exactly; on the other axis it
        // overflows and is centred by a negative offset. Example: 100 by 100 cell, 200 by 100
        // bitmap gives R / r = 2, dx = 200, scale = 0.5, x offset -50.
        final float R = (float) bitmap.getWidth() / bitmap.getHeight();
        final float r = (float) width / height;
        float scale, dx = width, dy = height;
        if (R / r >= 1) {
            final float fixR = R / r;
            dx = width * fixR;
            scale = (float) height / bitmap.getHeight();
            xOffsetBitmapToCell = (width - dx) / 2;
        } else {
            final float fixR = R / r;
            dy = height / fixR;
            scale = (float) width / bitmap.getWidth();
            yOffsetBitmapToCell = (height - dy) / 2;
        }

        // xFinal and yFinal are fractions of the fitted bitmap's extent; in the example xFinal 0.5
        // gives -50 + 200 * 0.5 = 50.
        final float xFinalOnCell = xOffsetBitmapToCell + dx * xFinal;
        final float yFinalOnCell = yOffsetBitmapToCell + dy * yFinal;

        // The stored scale excludes additionalScale.
        setScale(scale);
        scale *= additionalScale;
        Matrix matrix = new Matrix();
        // Pivot fractions become bitmap pixels; rotation is applied before scaling and
        // translation, so it turns about that point of the unscaled bitmap.
        matrix.postRotate(angle, pivotX * bitmap.getWidth(), pivotY * bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate(xFinalOnCell, yFinalOnCell);
        cellCanvas.drawBitmap(bitmap, matrix, BitmapManager.createAntiAliasPaint());
        return cellBitmap;
    }

    @Override
    public int realmGet$height() {
        return height;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public float realmGet$scale() {
        return scale;
    }

    @Override
    public int realmGet$width() {
        return width;
    }

    @Override
    public void realmSet$height(int height) {
        this.height = height;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }

    @Override
    public void realmSet$scale(float scale) {
        this.scale = scale;
    }

    @Override
    public void realmSet$width(int width) {
        this.width = width;
    }
}
