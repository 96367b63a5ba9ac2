/*
 * Renders constructor content into bitmaps: it masks a photo with an SVG frame or a rectangle,
 * composites text and image elements into a square preview, and builds colour and pattern
 * background layers. Every method is static. The preview path rescales each element's editor
 * position by backgroundBaseSize / size, draws the element onto its own full-size layer, and
 * stacks the layers in list order. The shared, mutable backgroundBaseSize sets the side of the
 * preview, text, colour and pattern canvases. Pattern layers are made in one of two ways: tiles
 * scaled to one fifth of the width, or one centred copy scaled to cover the area.
 */
package com.talroza.app_v2.constructor.ui.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.talroza.app.constructor.bitmap_control.BitmapManagerRect;
import com.talroza.app.constructor.bitmap_control.BitmapManagerSvg;
import com.talroza.app.core.App;
import com.talroza.app.helpers.TypefaceHelper;
import com.talroza.app_v2.constructor.mvp.model.ConstructorFontsModelProd;
import com.talroza.app_v2.constructor.ui.bitmap_control.BitmapManager;
import com.talroza.app_v2.constructor.ui.elements.Element;
import com.talroza.app_v2.constructor.ui.elements.ImageElement;
import com.talroza.app_v2.constructor.ui.elements.TextElement;

import java.io.IOException;
import java.util.ArrayList;

public class Helper {

    /**
     * Side length in pixels of the square preview canvases, 500 by default. It is public, static
     * and not final, so a change affects every later preview, text, colour and pattern layer.
     */
    public static float backgroundBaseSize = 500;

    /**
     * Loads the SVG at "frame/<frameName>" from assets and cuts it out of the bitmap as a mask
     * placed by the print rectangle edges and the cut and frame values. A null input returns null,
     * and a null frameName returns the input bitmap itself. Asset and parse failures propagate to
     * the caller.
     */
    public static Bitmap showBitmapWithBorder(Context context, Bitmap inputBitmap, String frameName, RectF mPrintParam,
        float leftCut, float upCut, float frameSize) throws SVGParseException, IOException {

        if (inputBitmap == null)
            return null;

        // bitmap cut
        Bitmap bitmap = inputBitmap;
        if (frameName != null) {
            SVG rectSVG = SVG.getFromAsset(context.getAssets(), "frame/" + frameName);
            BitmapManagerSvg bitmapManagerSvg = new BitmapManagerSvg(rectSVG, mPrintParam.left, mPrintParam.top,
                mPrintParam.right, mPrintParam.bottom, leftCut, upCut, frameSize);
            bitmap = new BitmapManager().cutMaskFromBitmap(inputBitmap, bitmapManagerSvg);
        }

        return bitmap;
    }


    /**
     * Rectangular variant: it always cuts, using a BitmapManagerRect built from the print
     * rectangle. A null input gives null.
     */
    public static Bitmap showBitmapWithBorder(Bitmap inputBitmap, RectF mPrintParam, float leftCut, float upCut,
        float frameSize) {
        if (inputBitmap == null) return null;

        // bitmap cut
        BitmapManagerRect bitmapManagerRect =
            new BitmapManagerRect(mPrintParam, leftCut, upCut, frameSize);
        Bitmap bitmap = new BitmapManager().cutMaskFromBitmap(inputBitmap, bitmapManagerRect);

        return bitmap;

    }

    /**
     * size is the editor's side length, and scale maps editor units to preview pixels. For
     * example, size 1000 gives scale 0.5, so an element at (200, 100) lands at (100, 50). Layers
     * are drawn in list order, so later elements cover earlier ones. Any element that is not a
     * TextElement is cast to ImageElement.
     */
    public static Bitmap getPreviewBitmapWithoutOverlay(ArrayList<Element> elements, int size) {
        Context context = App.getContext();

        float scale = backgroundBaseSize / size;

        Bitmap sumBitmapLayers =
            Bitmap.createBitmap((int) backgroundBaseSize, (int) backgroundBaseSize, Bitmap.Config.ARGB_8888);
        Canvas canvasAllLayers = new Canvas(sumBitmapLayers);

        for (int i = 0; i < elements.size(); i++) {
            Element element = elements.get(i);
            View viewElementContainer = element.getElementContainer();

            float pivotX = viewElementContainer.getPivotX();
            float pivotY = viewElementContainer.getPivotY();

            PointF elementPosition = element.getScaledPosition();
            float x = elementPosition.x * scale;
            float y = elementPosition.y * scale;

            Bitmap additionalLayer;
            Matrix matrixCurrentLayer = new Matrix();

            if (element instanceof TextElement) {
                TextElement textElement = (TextElement) element;

                // getText rotates on a canvas already translated to (x, y) in preview pixels, so
                // the view pivot must be scaled by both the element scale and the preview scale.
                pivotX = pivotX * element.getScale() * scale;
                pivotY = pivotY * element.getScale() * scale;
                additionalLayer = getText(textElement, (int) backgroundBaseSize, (int) backgroundBaseSize,
                    scale, x, y, pivotX, pivotY);

            } else {
                ImageElement imageElement = (ImageElement) element;
                // The effects bitmap is built from the preview image, so its pixel width can
                // differ from both the view width and the element's scaled width.
                additionalLayer = imageElement.createBitmapWithEffects(context, imageElement.getPreview());

                // scaleForLayer maps bitmap pixels to the element's scaled width. scaleForPivotXY
                // converts the view-pixel pivot into bitmap pixels, because rotation happens
                // first, in the bitmap's own space. For example, a 400 px view over a 200 px
                // bitmap gives a factor of 2, so pivot 200 becomes 100.
                float scaleForLayer = element.getScaledWidth() / additionalLayer.getWidth();
                float scaleForPivotXY = (float) viewElementContainer.getWidth() / additionalLayer.getWidth();
                // Post-concatenation applies these steps in written order: rotate in bitmap
                // pixels, then scale to preview size, then move. Moving before scaling would scale
                // the offset as well.
                matrixCurrentLayer.postRotate(viewElementContainer.getRotation(),
                    pivotX / scaleForPivotXY,
                    pivotY / scaleForPivotXY); // rotate layer
                matrixCurrentLayer.postScale(scaleForLayer * scale, scaleForLayer * scale); // scale layer
                matrixCurrentLayer.postTranslate(x, y); // move layer
            }

            // Text layers are already positioned and rotated inside getText, so their matrix stays
            // identity.
            canvasAllLayers.drawBitmap(additionalLayer,
                matrixCurrentLayer, BitmapManager.createAntiAliasPaint());
        }

        return sumBitmapLayers;


    }

    /**
     * Font size is the view's text size × element scale × preview scale. The layout width is the
     * larger of the widest editor line measured at that size and the scaled element width, so
     * StaticLayout does not wrap lines that fit in the editor.
     */
    public static Bitmap getText(TextElement textElement, int width, int height, float scale, float x, float y, float pivotX, float pivotY) {
        float textSize = textElement.getElement().getTextSize() * textElement.getScale() * scale;

        Bitmap textTypefaceSizeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas textCanvas = new Canvas(textTypefaceSizeBitmap);

        // Resolves the font file path from the element's typeface name, so the preview uses the
        // same font file as the editor.
        String pathFonts = new ConstructorFontsModelProd().getFontDataByFontName(textElement.getTypeface()).getPath();

        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(TypefaceHelper.createTypeface(pathFonts));
        textPaint.setColor(textElement.getColor());
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        int maxTextWidth = Helper.getMaxLine(textElement.getElement(), textPaint, textSize);
        int textWidth = (int) Math.ceil(textElement.getScaledWidth() * scale);
        textWidth = Math.max(maxTextWidth, textWidth);

        String text = textElement.getElement().getText().toString();

        StaticLayout staticLayout = new StaticLayout(text, textPaint, textWidth,
            textElement.getAlignment(), 1f, 0, false);

        // widen the layout by up to 10% until it fits the original line count
        int plusWidth = (int) (textWidth + 0.1f * textWidth);
        // Each pass adds one pixel and rebuilds the layout until the line count is no greater than
        // the editor's. For example, a start of 200 caps at 220, which is at most 20 rebuilds.
        while (staticLayout.getLineCount() > textElement.getElement().getLineCount() && textWidth < plusWidth) {
            textWidth++;
            staticLayout = new StaticLayout(text, textPaint, textWidth, textElement.getAlignment(), 1f, 0, false);
        }

        // save and restore keep the translate and rotate local to this draw. The pivot is relative
        // to the text's top-left, because rotation follows the translation.
        textCanvas.save();

        textCanvas.translate(x, y);
        textCanvas.rotate(textElement.parentView().getRotation(), pivotX, pivotY);
        staticLayout.draw(textCanvas);
        textCanvas.restore();

        return textTypefaceSizeBitmap;
    }


    /**
     * Walks the TextView's laid-out lines, takes the substring between consecutive getLineEnd
     * offsets, and measures each with the given typeface at textSize. It returns the widest,
     * rounded up, or 0 when there are no lines. Each substring keeps any trailing space or newline
     * that the layout assigned to that line.
     */
    public static int getMaxLine(TextView textView, Paint paint, float textSize) {

        Layout layout = textView.getLayout();
        String allText = textView.getText().toString();
        int maxLineSize = 0;
        int firstStartNewLine = 0;

        for (int i = 0; i < textView.getLineCount(); i++) {

            int firstEndNewLine = layout.getLineEnd(i);
            String lineText = allText.substring(firstStartNewLine, firstEndNewLine);
            int lineSize = calculateWidthFromFontSize(paint, lineText, textSize);

            if (maxLineSize < lineSize) {
                maxLineSize = lineSize;
            }

            firstStartNewLine = firstEndNewLine;

        }
        return maxLineSize;
    }

    /**
     * Measures with a fresh Paint that copies only the size and typeface. The result is
     * measureText rounded up to whole pixels.
     */
    public static int calculateWidthFromFontSize(Paint paint, String currText, float textSize) {
        Rect bounds = new Rect();
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(paint.getTypeface());
        textPaint.getTextBounds(currText, 0, currText.length(), bounds);
        return (int) Math.ceil(textPaint.measureText((currText)));

    }

    /**
     * The drawable repeats the bitmap on both axes, so drawing it fills the rectangle from (0, 0)
     * to (width, height) with tiles.
     */
    public static BitmapDrawable getDrawable(Bitmap patternBitmap, int width, int height) {
        Rect currentRect = new Rect(0, 0, width, height);

        BitmapDrawable preparedPattern = new BitmapDrawable(App.getContext().getResources(),
            patternBitmap);
        preparedPattern.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        preparedPattern.setBounds(currentRect);
        return preparedPattern;
    }

    public static Bitmap getScaledBitmap(Bitmap mirrorBitmap, float baseSize, int flipped) {

        if (mirrorBitmap == null) return null;

        // The tile is square with side baseSize / 5, and scale comes from the width alone. For
        // example, baseSize 500 gives a 100 px tile, and a 400 px wide pattern gets scale 0.25.
        // Height follows the same factor, so a taller pattern is cropped by the square.
        int innerSize = (int) (baseSize / 5);
        float scale = (float) innerSize / mirrorBitmap.getWidth();
        Bitmap scaledBitmap = BitmapManager.createEmptyBitmap(innerSize, innerSize);
        Canvas canvas = new Canvas(scaledBitmap);
        Matrix matrixForRotate = new Matrix();

        if (flipped == 0) {
            matrixForRotate.postScale(scale, scale);
            matrixForRotate.postTranslate(0, 0);
        } else {
            // mirror layer horizontally
            matrixForRotate.postScale(-scale, +scale);
            matrixForRotate.postTranslate(innerSize, 0);

        }
        canvas.drawBitmap(mirrorBitmap, matrixForRotate, BitmapManager.createAntiAliasPaint());

        return scaledBitmap;
    }

    /**
     * Returns a backgroundBaseSize square that is transparent except for a width × height pattern
     * block at (x, y). The old mode (!isNew) tiles fifth-width tiles, and the new mode draws one
     * copy scaled to cover.
     */
    public static Bitmap getLayerWithPattern(Bitmap patternBitmap, boolean isNew, int width, int height, float x, float y, int flipped) {

        Bitmap patternMainBitmap = BitmapManager.createEmptyBitmap( (int) backgroundBaseSize,  (int) backgroundBaseSize);
        Canvas canvas = new Canvas(patternMainBitmap);
        Bitmap firstImage = BitmapManager.createEmptyBitmap(width, height);
        Canvas firstCanvas = new Canvas(firstImage);
        if (!isNew) {
            Bitmap mirrorBitmap = Helper.getScaledBitmap(patternBitmap, width, flipped);
            BitmapDrawable preparedPattern = Helper.getDrawable(mirrorBitmap, width, height);
            preparedPattern.draw(firstCanvas);
        } else {
            firstCanvas.drawBitmap(getLayerWithPatternIsNew(patternBitmap, width, height, flipped), 0, 0, BitmapManager.createAntiAliasPaint());
        }
        canvas.drawBitmap(firstImage, x, y, BitmapManager.createAntiAliasPaint());

        return patternMainBitmap;
    }

    public static Bitmap loadBitmapPreview(String fullFileName) {

        // The 256 × 256 request goes to BitmapManager's sampled decode, which keeps memory low for
        // previews. The new mode asks for 512.
        int reqHeight = 256, reqWidth = 256;

        return BitmapManager.decodeSampledBitmapFromFile(fullFileName, reqHeight, reqWidth);
    }


    public static Bitmap loadBitmapPreviewIsNew(String fullFileName) {

        int reqHeight = 512, reqWidth = 512;

        return BitmapManager.decodeSampledBitmapFromFile(fullFileName, reqHeight, reqWidth);
    }

    public static Bitmap loadBitmapPreview(String fullFileName, boolean isNew) {
        if (!isNew)
            return loadBitmapPreview(fullFileName);
        else
            return loadBitmapPreviewIsNew(fullFileName);
    }

    /**
     * Fills the entire width × height bitmap with the single colour.
     */
    public static Bitmap getLayerWithColor(int color, int width, int height) {

        Bitmap colorBitmap = BitmapManager.createEmptyBitmap( width, height);
        Canvas colorCanvas = new Canvas(colorBitmap);
        colorCanvas.drawColor(color);

        return colorBitmap;
    }

    public static Bitmap getLayerWithColorPreview(int color) {
        return Helper.getLayerWithColor(color, (int) backgroundBaseSize, (int) backgroundBaseSize);
    }

    /**
     * Cover scaling compares aspect ratios. A pattern narrower than the area matches the width and
     * overflows the height; otherwise it matches the height. For example, a 500 × 250 area (ratio
     * 2) with a 100 × 100 pattern gives a scaled size of 500 × 500, scale 5 and offsetY -125. The
     * overflow is clipped by the bitmap. A null pattern returns null.
     */
    public static Bitmap getLayerWithPatternIsNew(Bitmap patternBitmap, int width, int height, int flipped) {
        if (patternBitmap == null) return null;

        float proportionImageVertical = (float) width / height;
        float proportionPattern;
        float scaleWidth, scaleHeight;

        proportionPattern = (float) patternBitmap.getWidth() / patternBitmap.getHeight();

        // scale the pattern so that it covers the whole area
        if (proportionPattern < proportionImageVertical) {
            scaleWidth = width;
            scaleHeight = width / proportionPattern;
        } else {
            scaleWidth = height * proportionPattern;
            scaleHeight = height;
        }

        float offsetY = (height - scaleHeight) / 2;
        float offsetX = (width - scaleWidth) / 2;
        float scale = scaleWidth / patternBitmap.getWidth();

        Bitmap patternForBackground = BitmapManager.createEmptyBitmap(width, height);
        Canvas canvas = new Canvas(patternForBackground);

        Matrix matrix = new Matrix();
        if (flipped == 0) {
            matrix.postScale(scale, scale);
            matrix.postTranslate(0, 0);
        } else {
            // mirror layer horizontally
            matrix.postScale(-scale, +scale);
            // Moving right by the scaled width brings the mirrored image back to start at x = 0,
            // before it is centred.
            matrix.postTranslate(scaleWidth, 0);
        }
        // Centring is applied last, after any mirroring, so negative offsets split the overflow
        // equally between the two sides.
        matrix.postTranslate(offsetX, offsetY);
        canvas.drawBitmap(patternBitmap, matrix, BitmapManager.createAntiAliasPaint());
        return patternForBackground;
    }

}
