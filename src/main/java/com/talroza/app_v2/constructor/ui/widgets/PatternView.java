/*
 * Shows a pattern bitmap across its whole area, with a loading indicator inflated from
 * view_loading as a child. showPattern stores the source uri, the isNew flag and the position and
 * size for the pattern builder, then hides the indicator and redraws. updatePattern changes only
 * side and redraws. Each onDraw loads the preview with Helper.loadBitmapPreview, builds the
 * pattern layer with Helper.getLayerWithPattern and scales it to the view. Nothing is drawn before
 * showPattern supplies a uri, or when the preview cannot be loaded.
 */
package com.talroza.app_v2.constructor.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.talroza.app.R;
import com.talroza.app_v2.constructor.ui.bitmap_control.BitmapManager;
import com.talroza.app_v2.constructor.ui.helpers.Helper;

public class PatternView extends RelativeLayout {

    private String uri;
    private boolean isNew;
    private float width, height, x, y;
    /**
     * Passed through to Helper.getLayerWithPattern; updatePattern can change it while the other
     * pattern parameters stay as they are.
     */
    private int side;

    private View loading;

    public PatternView(Context context) {
        super(context);
        init();
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A layout skips its own onDraw unless told otherwise, and the pattern is drawn there.
        setWillNotDraw(false);
        inflate(getContext(), R.layout.view_loading, this);
        loading = findViewById(R.id.loading);
        hideLoading();
    }

    private void setVisibilityLoading(boolean visibility) {
        loading.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void showPattern(String uri, boolean isNew, int side, float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.uri = uri;
        this.isNew = isNew;
        this.width = width;
        this.height = height;

        hideLoading();
        updatePattern(side);
    }

    public void updatePattern(int side) {
        this.side = side;
        invalidate();
    }

    public void showLoading() {
        setVisibilityLoading(true);
    }

    public void hideLoading() {
        setVisibilityLoading(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (uri != null) {
            Bitmap bitmap = Helper.loadBitmapPreview(uri, isNew);
            if (bitmap != null) {
                // Each axis is scaled by the view size divided by Helper.backgroundBaseSize. The
                // stored width and height are truncated to int before the layer is built.
                float scaleX = getWidth() / Helper.backgroundBaseSize;
                float scaleY = getHeight() / Helper.backgroundBaseSize;

                Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);
                canvas.drawBitmap(Helper.getLayerWithPattern(bitmap, isNew, (int) width, (int) height, x, y, side), matrix, BitmapManager.createAntiAliasPaint());
            }
        }
    }
}
