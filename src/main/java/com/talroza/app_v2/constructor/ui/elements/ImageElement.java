/*
 * Loads an image file into a rotated source bitmap, fits it into the constructor's work area, and
 * renders it either freely placed with an optional frame or cropped into a collage cell. init
 * decodes into originPreview, then works on a mutable copy in imagePreview, which the view shows.
 * The type flag switches on magnifier state (pivot, angle, zoom, cut points), 16px padding when
 * fitting, tap detection and snapping drags. Collage placement runs setCell, setCellNumber,
 * createImageForCell, generationCell, createBitmapForCellPreview and then showBitmap. A decode or
 * copy failure sets hasError, the constructors stop early, and callers read it through isHasError.
 */
package com.talroza.app_v2.constructor.ui.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.caverock.androidsvg.SVGParseException;
import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.constructor.cart.CellParams;
import com.talroza.app.constructor.cart.CutParams;
import com.talroza.app.constructor.cart.MagnifierParams;
import com.talroza.app.constructor.objects.Collage;
import com.talroza.app.constructor.objects.CollageCell;
import com.talroza.app.core.App;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app_v2.constructor.entities.ImageData;
import com.talroza.app_v2.constructor.ui.bitmap_control.BitmapManager;
import com.talroza.app_v2.constructor.ui.helpers.Helper;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;

import java.io.IOException;
import java.util.ArrayList;

public abstract class ImageElement extends Element<ElementImageView> {

    /**
     * When true the element gets a magnifier, padding in setCenterElement, tap handling and
     * snapping moves; when false createBitmapWithEffects draws the bitmap through the magnifier
     * matrix and a border or frame.
     */
    private boolean type = false;

    /**
     * originPreview is the decoded, rotated source and is never shown directly; imagePreview is a
     * copy or cell crop of it that the view shows; imagePreviewForFilter is a square thumbnail
     * built by createImagePreviewForBitmap.
     */
    private Bitmap originPreview, imagePreview, imagePreviewForFilter;

    private String pathImageBase;
    private boolean hasError = false;

    private float baseWidth, baseHeight;
    private MagnifierParams magnifierElement;
    private CellParams collageParams;
    private boolean maxSize;

    private int indexFilter = 0;
    private int indexFrame = 0;
    /**
     * Original width read from the Realm image record, or Integer.MAX_VALUE when there is no
     * record; getAfterMaxSize returns it.
     */
    private int imageWidth;

    private String frame;

    /**
     * Upper limit for the difference of two Utils.getNow readings between press and release; a
     * shorter press counts as a tap.
     */
    private int SIMPLE_TAB_TIMES = 300;
    /**
     * Zero means no press is being timed.
     */
    private long startTime;

    /**
     * Fits the image into totalWidth by totalHeight; setCenterElement also stores the base size,
     * and the magnifier is created afterwards so it records the centered position.
     */
    public ImageElement(Fragment fragment, View ghostElement, View.OnTouchListener onTouchListener, String path, float totalWidth, float totalHeight, boolean type) {
        super(fragment.getActivity(), ghostElement, onTouchListener, R.layout.image_element_of_constructor);

        init(path, type);
        if (hasError) {
            return;
        }

        setCenterElement(totalWidth, totalHeight);
        if (type) {
            initMagnifier();
        }
    }

    /**
     * Uses the preview's pixel size as the base size without centering or resizing the views.
     */
    public ImageElement(Fragment fragment, View ghostElement, View.OnTouchListener onTouchListener, String path, boolean type) {
        super(fragment.getActivity(), ghostElement, onTouchListener, R.layout.image_element_of_constructor);

        init(path, type);
        if (hasError) {
            return;
        }

        setBaseSize(imagePreview.getWidth(), imagePreview.getHeight());
        if (type) {
            initMagnifier();
        }
    }

    /**
     * loadingPreview must fill originPreview before getOriginPreview copies it; the constructors
     * read hasError after this returns and skip sizing when it is set.
     */
    public void init(String path, boolean type) {
        this.type = type;
        this.pathImageBase = path;

        loadingPreview();
        if (hasError) {
            return;
        }

        try {
            imagePreview = getOriginPreview();
        } catch (OutOfMemoryError e) {
            CrashlyticsLogger.logException(e);
            return;
        }

        getRealSizeImage();
        element.setImageBitmap(imagePreview);
    }

    /**
     * Decodes the file, then rotates by the angle BitmapManager reports with filtering on, so a
     * 400x300 bitmap rotated by 90 becomes 300x400; a null decode only sets hasError.
     */
    private void loadingPreview() {
        Bitmap bitmap = BitmapManager.decodeBitmap(pathImageBase);
        if (bitmap == null) {
            hasError = true;
            return;
        }

        int angle = BitmapManager.getAngleBase(pathImageBase);

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        originPreview = Bitmap.createBitmap(bitmap,
                0,
                0,
                bitmap.getWidth(),
                bitmap.getHeight(), matrix,
                true
        );
    }

    /**
     * Center-crops the preview into a square of the icon_size_64 size. For a 128px side and a
     * 400x200 image, scale = max(0.32, 0.64) = 0.64, giving 256x128 shifted by (-64, 0), so the
     * square is filled and the sides are cut off. Drawing an OutOfMemoryError leaves the thumbnail
     * blank.
     */
    public void createImagePreviewForBitmap() {
        int filterPreviewWidth = ResourcesHelper.getDimensionPixelSize(R.dimen.icon_size_64);

        float scale = Math.max(filterPreviewWidth / (float) imagePreview.getWidth(), filterPreviewWidth / (float) imagePreview.getHeight());

        float scaledBitmapWidth = imagePreview.getWidth() * scale;
        float scaledBitmapHeight = imagePreview.getHeight() * scale;

        imagePreviewForFilter = Bitmap.createBitmap(filterPreviewWidth, filterPreviewWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imagePreviewForFilter);

        Matrix transformation = new Matrix();
        transformation.postScale(scale, scale); //Масштабируем
        transformation.postTranslate((filterPreviewWidth - scaledBitmapWidth) / 2, (filterPreviewWidth - scaledBitmapHeight) / 2);

        try {
            canvas.drawBitmap(imagePreview.copy(Bitmap.Config.ARGB_8888, true), transformation, BitmapManager.createAntiAliasPaint());
        } catch (OutOfMemoryError e) {
            CrashlyticsLogger.logException(e);
        }
    }

    /**
     * collageParams must already exist, which setCellNumber ensures when given a non-negative
     * cell.
     */
    public void createImageForCell(float width, float height) {
        collageParams.setParams(width, height);
        generationCell();
    }

    /**
     * Rebuilds imagePreview from a fresh copy of the source cropped to the cell and resizes the
     * views; without collageParams it only redraws the current preview with effects.
     */
    public void generationCell() {
        if (collageParams != null) {
            imagePreview = createBitmapForCellPreview(getOriginPreview(), 1f);
            setSize(collageParams.getWidth(), collageParams.getHeight());
        }

        showBitmap(App.getContext());
    }

    public void setBaseSize(float width, float height) {
        baseWidth = width;
        baseHeight = height;
    }

    // Fits the preview into the given area and centers it
    @Override
    public void setCenterElement(float totalWidth, float totalHeight) {
        float width, height;
        float x = 0, y = 0;
        // Offset on the axis that fills the area, so the padded image starts 16px in from that
        // edge.
        float pFrame = type ? (16) : 0;

        if (imagePreview.getWidth() > totalWidth || imagePreview.getHeight() > totalHeight || type) {
            if (imagePreview.getWidth() == imagePreview.getHeight()) {
                float min = totalWidth > totalHeight ? totalHeight : totalWidth;

                width = newTotalSize(min);
                height = newTotalSize(min);

                x = newPosition(totalWidth, width);
                y = newPosition(totalHeight, height);
            } else if (imagePreview.getWidth() > imagePreview.getHeight()) { //ш > в
                width = newTotalSize(totalWidth);
                height = newSizeForTotalSize(width, imagePreview.getHeight(), imagePreview.getWidth());

                if (height > totalHeight) {
                    height = newTotalSize(totalHeight);
                    width = newSizeForTotalSize(height, imagePreview.getWidth(), imagePreview.getHeight());

                    x = newPosition(totalWidth, width);
                    y = pFrame;
                } else {
                    y = newPosition(totalHeight, height);
                    x = pFrame;
                }
            } else { //в > ш
                height = newTotalSize(totalHeight);
                width = newSizeForTotalSize(height, imagePreview.getWidth(), imagePreview.getHeight());

                if (width > totalWidth) {
                    width = newTotalSize(totalWidth);
                    height = newSizeForTotalSize(width, imagePreview.getHeight(), imagePreview.getWidth());

                    y = newPosition(totalHeight, height);
                    x = pFrame;
                } else {
                    x = newPosition(totalWidth, width);
                    y = pFrame;
                }
            }
            setSize(width, height);
        } else {
            width = imagePreview.getWidth();
            height = imagePreview.getHeight();
            x = newPosition(totalWidth, width);
            y = newPosition(totalHeight, height);
        }

        setBaseSize(width, height);
        setY(y);
        setX(x);
        // The element's left and bottom margins are subtracted so that the visible image, not its
        // container, lands on the computed position.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) element.getLayoutParams();
        setX(getX() - lp.leftMargin);
        setY(getY() - lp.bottomMargin);
    }

    /**
     * Removes 16 from each side when type is true, so 800 becomes 768; otherwise returns total
     * unchanged.
     */
    public float newTotalSize(float total) {
        return total - (type ? 16 : 0) * 2;
    }

    @Override
    public void setScaleToView(float s) {
        item.setScaleX(s);
        item.setScaleY(s);
    }

    /**
     * Resizes both the container item and the inner element; the casts expect a RelativeLayout
     * parent for item and a LinearLayout parent for element, and fractions are truncated to int.
     */
    public void setSize(float width, float height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(0, 0);
        }
        params.width = (int) width;
        params.height = (int) height;
        item.setLayoutParams(params);

        setElementSize(width, height);
    }

    public void setElementSize(float width, float height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) element.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(0, 0);
        }
        params.width = (int) width;
        params.height = (int) height;

        element.setLayoutParams(params);
    }

    /**
     * Records the current X/Y as the magnifier's base and position, so it must run after the
     * element is placed.
     */
    public void initMagnifier() {
        magnifierElement = new MagnifierParams();

        setBaseX(getX());
        setBaseY(getY());
        magnifierElement.setX(getX());
        magnifierElement.setY(getY());
    }

    @Override
    public void twoFingersScale(float s) {
        super.twoFingersScale(s);
        setScaleToView(getScale());
    }

    /**
     * With type false the bitmap first gets the magnifier matrix, then a border or frame over its
     * full bounds with scale and offset 0; with type true it is returned untouched. A null from
     * generationBitmapWithFrame passes through as null.
     */
    public Bitmap createBitmapWithEffects(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        return !type ? createBitmapWithBorder(context, generationBitmapWithFrame(bitmap), 0, bitmap.getWidth(), 0, bitmap.getHeight(), 0, 0, 0) : bitmap;
    }

    /**
     * Draws onto a transparent canvas of the same size, so parts moved out by the matrix are
     * clipped and uncovered areas stay transparent; returns null if the canvas bitmap cannot be
     * allocated.
     */
    public Bitmap generationBitmapWithFrame(final Bitmap bitmap) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();

        Bitmap newBitmap = null;
        try {
            newBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e){
            CrashlyticsLogger.logException(e);
            return null;
        }
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, createMatrixFrame(width, height), BitmapManager.createAntiAliasPaint());

        return newBitmap;
    }

    /**
     * Identity unless a magnifier exists and the element is not in a cell. It rotates about the
     * magnifier pivot rescaled to this bitmap, then zooms, then shifts by fractions of the bitmap
     * size. With bw 1000 and a magnifier base width of 500, pivot (100,50) becomes (200,100), and
     * partX 0.1 shifts by 100.
     */
    public Matrix createMatrixFrame(float bw, float bh) {
        Matrix matrix = new Matrix();
        if (magnifierElement != null && collageParams == null) {
            float scaleToBase = bw / magnifierElement.getBaseWidth();

            float tmpX = bw * magnifierElement.getPartX();
            float tmpY = bh * magnifierElement.getPartY();

            matrix.postRotate(magnifierElement.getAngle(),
                    magnifierElement.getPivotX() * scaleToBase,
                    magnifierElement.getPivotY() * scaleToBase
            );
            matrix.postScale(magnifierElement.getZoom(), magnifierElement.getZoom());
            matrix.postTranslate(tmpX, tmpY);
        }
        return matrix;
    }

    /**
     * With a frame name it loads "<frame>.svg" through Helper; on a parse or read error it falls
     * back to returning the unframed bitmap. Without a frame it uses the plain border variant.
     */
    public Bitmap createBitmapWithBorder(Context context, Bitmap bitmap, float left, float right, float top, float bottom, float scale, float x, float y) {

        if (bitmap == null) {
            return null;
        }

        RectF r = new RectF(left, top, right, bottom);
        if (frame != null) {
            try {
                return Helper.showBitmapWithBorder(context, bitmap, frame + ".svg", r, scale, x, y);
            } catch (SVGParseException | IOException e) {
                e.printStackTrace();
            }
        } else {
            return Helper.showBitmapWithBorder(bitmap, r, scale, x, y);
        }
        return bitmap;
    }

    public String getBaseBitmapPath() {
        return pathImageBase;
    }

    /**
     * imagePreview itself stays free of effects, so repeated calls do not stack frames.
     */
    public void showBitmap(Context context) {
        element.setImageBitmap(createBitmapWithEffects(context, imagePreview));
    }

    /**
     * A missing record gives Integer.MAX_VALUE, so getAfterMaxSize then reports no finite width.
     */
    private void getRealSizeImage() {
        ImageData imageData = RealmHelper.getImageDataByImageLocalPath(pathImageBase);

        if (imageData == null) {
            imageWidth = Integer.MAX_VALUE;
        } else {
            imageWidth = (int) imageData.getOriginWidth();
        }
    }

    /**
     * With a magnifier the cut points are applied to the full rotated source; without one the
     * current preview is returned as is.
     */
    public Bitmap goCutBgr() {
        return magnifierElement != null ? BitmapManager.cutBgrByPoint(originPreview, magnifierElement.getCutParamsList()) : imagePreview;
    }

    /**
     * Both old bitmaps are recycled and the given bitmap becomes the new source. imagePreview must
     * be rebuilt before the thumbnail and cell image, since both read it.
     */
    public void setNewBitmap(Bitmap bitmap) {
        imagePreview.recycle();
        originPreview.recycle();
        originPreview = bitmap;

        imagePreview = getOriginPreview();
        element.setImageBitmap(imagePreview);

        createImagePreviewForBitmap();
        generationCell();
    }

    /**
     * Timing starts on the first ACTION_DOWN while startTime is 0 and ends on ACTION_UP, which
     * always resets it. For example, DOWN at 1000 and UP at 1200 gives 200, which is below 300, so
     * the raw screen coordinates are forwarded.
     */
    @Override
    public void onTab(MotionEvent event) {
        if (!type) return;

        int action = Utils.getEvent(event);

        if (startTime == 0 && action == MotionEvent.ACTION_DOWN) {
            startTime = Utils.getNow();
        }

        if (action == MotionEvent.ACTION_UP) {
            long endTime = Utils.getNow();
            long time = endTime - startTime;

            if (time < SIMPLE_TAB_TIMES) {
                onTab(event.getRawX(), event.getRawY());
            }
            startTime = 0;
        }

    }

    /**
     * Receives raw screen coordinates of a short tap, and only for elements with type true.
     */
    public abstract void onTab(float x, float y);

    /**
     * min holds the snap X and Y. On a snapped axis the element is pinned to min and the previous
     * start coordinate is kept; on a free axis it follows x/y and takes the event coordinate. The
     * local type shadows the field and is the value returned.
     */
    @Override
    protected int setNewPositionByType(MotionEvent event, float x, float y, Float[] min) {
        if (!type) {
            return super.setNewPositionByType(event, x, y, min);
        }

        PointF p = new PointF();
        int type = getCenterType(min[0], min[1]);
        switch (type) {
            case 0: // not centered
                setX(x);
                setY(y);
                p.set(event.getX(), event.getY());
                break;
            case 1: // centered vertically
                setX(x);
                setY(min[1]);
                p.set(event.getX(), start.y);
                break;
            case 2: // centered horizontally
                setX(min[0]);
                setY(y);
                p.set(start.x, event.getY());
                break;
            case 3: // centered both ways
                setX(min[0]);
                setY(min[1]);
                p.set(start.x, start.y);
                break;
        }
        start = p;
        return type;
    }

    /**
     * Proportional size: for width 968 and a 200 by 400 image, this gives 968*200/400 = 484.
     */
    public float newSizeForTotalSize(float total, float value, float nVal) {
        return (total * value) / nVal;
    }

    /**
     * Offset that centers value inside total, for example 800/2 - 484/2 = 158.
     */
    public float newPosition(float total, float value) {
        return total/2 - value/2;
    }

    /**
     * Combines base width, gesture scale, magnifier zoom, cell scale and the given factor.
     */
    public float getRealSize(float size) {
        return baseWidth * getScale() * size * getZoom() * getCollageScale();
    }

    /**
     * Only moves the element to the nearest cell's top-left and returns its index; simple collages
     * and an empty cell list give -1. It does not crop the image; setCell does that.
     */
    public int setInCell(Collage collage) {
        if (!collage.isSimpleTypeCollage()) {
            ArrayList<CollageCell> arrayList = collage.getCells();

            int n = findElementCell(arrayList);
            if (n >= 0) {
                CollageCell collageCell = arrayList.get(n);

                setX(collageCell.getLeftInCanvas());
                setY(collageCell.getTopInCanvas());
                return n;
            }
        }
        return -1;
    }

    /**
     * Compares the element's scaled center with each cell center; the first cell with the smallest
     * spacing wins, and an empty list returns -1.
     */
    public int findElementCell(ArrayList<CollageCell> arrayList) {
        PointF point = getScaledPosition();
        float x = point.x + getScaledWidth()/2;
        float y = point.y + getScaledHeight()/2;

        float oldSpacing = -1;
        int n = -1;
        for (int i = 0; i < arrayList.size(); i++) {
            CollageCell c = arrayList.get(i);
            float spacing = spacing(new PointF(x, y), new PointF(c.getCenterX(), c.getCenterY()));

            if (oldSpacing == -1 || spacing < oldSpacing) {
                oldSpacing = spacing;
                n = i;
            }
        }
        return n;
    }

    /**
     * Rotation and scale are reset first so the cell crop is not transformed again; setCellNumber
     * must precede createImageForCell because it creates collageParams.
     */
    public void setCell(CollageCell collageCell, int n) {
        setCellNumber(n);

        setRotation(0);
        setScale(1);
        setScaleToView(1);
        setX(collageCell.getLeftInCanvas());
        setY(collageCell.getTopInCanvas());

        setTransformState(false);

        createImageForCell(collageCell.getWidthInCanvas(), collageCell.getHeightInCanvas());
    }

    /**
     * A negative cell takes the element out of the collage: params are dropped, the full preview
     * and base size are restored and the image is redrawn. A non-negative cell reuses any existing
     * params.
     */
    public void setCellNumber(int cell) {
        if (cell < 0) {
            collageParams = null;
            imagePreview = getOriginPreview();
            setSize(baseWidth, baseHeight);
            showBitmap(App.getContext());
        } else {
            if (collageParams == null) {
                collageParams = new CellParams();
            }
            collageParams.setNumber(cell);
        }
    }

    /**
     * Returns a mutable copy, so edits to imagePreview never touch the source; on OutOfMemoryError
     * it sets hasError and returns null.
     */
    private Bitmap getOriginPreview() {
        try {
            return originPreview.copy(originPreview.getConfig(), true);
        } catch (OutOfMemoryError e) {
            CrashlyticsLogger.logException(e);
            hasError = true;
            return null;
        }
    }

    public Bitmap getPreview() {
        return imagePreview;
    }

    @Override
    public float getAfterMaxSize() {
        return imageWidth;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getFrame() {
        return frame;
    }

    public float getBaseHeight() {
        return baseHeight;
    }

    public float getBaseWidth() {
        return baseWidth;
    }

    public void setIndexFilter(int index) {
        indexFilter = index;
    }

    public void setIndexFrame(int index) {
        indexFrame = index;
    }

    public int getIndexFilter() {
        return indexFilter;
    }

    public int getIndexFrame() {
        return indexFrame;
    }

    public Bitmap getImagePreviewForFilter() {
        return imagePreviewForFilter;
    }

    public MagnifierParams getMagnifierElement() {
        return magnifierElement;
    }

    /**
     * 1 when there is no magnifier, so getRealSize is unaffected.
     */
    public float getZoom() {
        return magnifierElement != null ? magnifierElement.getZoom() : 1;
    }

    public float getCollageScale() {
        return  collageParams != null ? collageParams.getScale() : 1;
    }

    /**
     * Requires magnifierElement to be set; initMagnifier creates it first.
     */
    public void setBaseX(float x) {
        magnifierElement.setBaseX(x);
    }

    public void setBaseY(float y) {
        magnifierElement.setBaseY(y);
    }

    /**
     * Null when there is no magnifier.
     */
    public ArrayList<CutParams> getCutParams() {
        return magnifierElement != null ? magnifierElement.getCutParamsList() : null;
    }

    public void setMagnifierElement(MagnifierParams magnifierElement) {
        this.magnifierElement = magnifierElement;
    }

    public void copyCutParamsFromList() {
        if (magnifierElement != null) {
            magnifierElement.copyRealmFromList();
        }
    }

    /**
     * Without a magnifier it uses neutral values: pivot 0, angle 0, zoom 1, offset 0.
     * collageParams must be non-null, and generationCell passes repeat as 1.
     */
    public Bitmap createBitmapForCellPreview(Bitmap bitmap, float repeat) {
        float pX = 0;
        float pY = 0;
        float angle = 0;
        float zoom = 1;
        float x = 0;
        float y = 0;

        if (magnifierElement != null) {
            pX = magnifierElement.getPartPivotX();
            pY = magnifierElement.getPartPivotY();
            angle = magnifierElement.getAngle();
            zoom = magnifierElement.getZoom();
            x = magnifierElement.getPartX();
            y = magnifierElement.getPartY();
        }

        return collageParams.createBitmapForCell(
                bitmap,
                repeat,
                pX,
                pY,
                angle,
                x,
                y,
                zoom
        );
    }

    public boolean isMaxSize() {
        return maxSize;
    }

    public void setMaxSize(boolean maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * -1 means not in a cell, matching the negative value that setCellNumber treats as removal.
     */
    public int getCellNumber() {
        return collageParams != null ? collageParams.getNumber() : -1;
    }

    public CellParams getCollageParams() {
        return collageParams;
    }

    public void setCollageParams(CellParams params) {
        collageParams = params;
    }

    public boolean isHasError() {
        return hasError;
    }
}
