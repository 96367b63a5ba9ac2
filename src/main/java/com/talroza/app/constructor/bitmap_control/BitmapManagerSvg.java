/*
 * Renders an SVG stretched into a left, top, right, bottom rectangle, optionally rotated about a
 * pivot, as a bitmap the size of the target. drawOn and convertToBitmap both go through drawSvg,
 * which resizes the SVG document to the rectangle for one render and then restores its previous
 * size. setCssRules replaces the stylesheet with a dashed stroke rule for class fil0, and
 * drawFrameDash composites an SVG onto an existing bitmap.
 */
package com.talroza.app.constructor.bitmap_control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.caverock.androidsvg.CSSParser;
import com.caverock.androidsvg.SVG;
import com.talroza.app.R;
import com.talroza.app.core.App;

import java.lang.reflect.Field;

import org.xml.sax.SAXException;

public class BitmapManagerSvg extends BitmapManagerShape {

    /**
     * May be null; drawOn then draws nothing and convertToBitmap returns null.
     */
    private SVG svg;
    /**
     * Rectangle in output pixels; right - left and bottom - top become the document size while
     * rendering.
     */
    private float left, right, top, bottom;

    /**
     * Unrotated variant: angle and pivot go to the base as zero.
     */
    public BitmapManagerSvg(SVG svg, float left, float top, float right, float bottom) {
        super(0, 0, 0);
        this.svg = svg;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public BitmapManagerSvg(SVG svg, float left, float top, float right, float bottom, float angle, float pivotX, float pivotY) {
        super(angle, pivotX, pivotY);
        this.svg = svg;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void drawOn(Canvas canvas, Paint paint) {
        if (svg == null) return;
        // The rendered bitmap covers the whole canvas, so it is drawn at the origin and the
        // rectangle keeps canvas coordinates.
        canvas.drawBitmap(convertToBitmap(canvas.getWidth(), canvas.getHeight()), 0, 0, paint);
    }

    @Override
    public Paint getEraser() {
        return BitmapManager.createBitmapEraserPaint();
    }

    @Override
    public Paint getMaskPaint() {
        return BitmapManager.createMaskPaint();
    }

    @Override
    public Bitmap convertToBitmap(int width, int height) {
        return drawSvg(svg, width, height, left, top, right, bottom, angle, pivotX, pivotY);
    }

    private static Bitmap drawSvg(SVG svg, int width, int height, float left, float top, float right, float bottom,
                                 float angle, float pivotX, float pivotY) {
        if (svg == null) return null;
        Bitmap bitmap = BitmapManager.createEmptyBitmap(width, height);
        Canvas canvas = new Canvas(bitmap);
        // setDocumentWidth and setDocumentHeight change the shared SVG, so the old size is saved
        // here and written back after rendering.
        float previousWidth = svg.getDocumentWidth();
        float previousHeight = svg.getDocumentHeight();
        svg.setDocumentWidth(right - left);
        svg.setDocumentHeight(bottom - top);
        // Translation comes before rotation, so the pivot is measured from the rectangle's
        // top-left; left 10, top 20, right 110, bottom 70 renders a 100 by 50 document at (10,
        // 20).
        canvas.translate(left, top);
        canvas.rotate(angle, pivotX, pivotY);
        svg.renderToCanvas(canvas);
        svg.setDocumentWidth(previousWidth);
        svg.setDocumentHeight(previousHeight);
        return bitmap;
    }

    /**
     * Returns the same SVG with its stylesheet replaced, or null if the field cannot be reached or
     * the CSS fails to parse. Stroke width is 30 times separation_width, e.g. 2 px gives 60, with
     * 200-unit dashes and gaps.
     */
    public static SVG setCssRules(SVG svg) {
        try {
            int separationWidth = App.getContext().getResources().getDimensionPixelSize(R.dimen.separation_width);
            // cssRules is private in SVG, so it is replaced through reflection
            Field cssRules = svg.getClass().getDeclaredField("cssRules");
            cssRules.setAccessible(true);
            cssRules.set(svg, new CSSParser(CSSParser.MediaType.all).parse(
                    ".fil0 {fill:none; stroke: #c7c7c7; stroke-width: " + 30 * separationWidth + ";" +
                            " stroke-dasharray: 200, 200}"));
            return svg;
        } catch (NoSuchFieldException | IllegalAccessException | SAXException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws the SVG unrotated over original in place and returns original, which must be mutable
     * to back a Canvas; with a null svg it is returned untouched.
     */
    public static Bitmap drawFrameDash(Bitmap original, SVG svg, float left, float top, float right, float bottom) {
        Bitmap backSide = drawSvg(svg, original.getWidth(), original.getHeight(), left, top, right, bottom,
                0, 0, 0);
        if (backSide == null) return original;
        new Canvas(original).drawBitmap(backSide, 0, 0, BitmapManager.createAntiAliasPaint());
        // The intermediate bitmap is only needed for compositing, so it is freed once drawn.
        if (!backSide.isRecycled())
            backSide.recycle();
        return original;
    }

}
