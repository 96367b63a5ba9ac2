/*
 * A layout that draws a pattern bitmap behind its children and holds an inflated loading indicator
 * that can be shown or hidden. showPattern stores the pattern source, its region and side, hides
 * the indicator and asks for a redraw, while updatePattern changes only the side and redraws. Each
 * onDraw asks Helper for the preview bitmap, builds the layer for the stored region and side, and
 * scales it from Helper.backgroundBaseSize to the view's current size.
 */
package com.talroza.app.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.talroza.app.R;
import com.talroza.app_v2.constructor.ui.helpers.Helper;
import com.talroza.app.constructor.bitmap_control.BitmapManager;

public class PatternView extends RelativeLayout {

    private int side;
    private String uri;
    private boolean isNew;
    private float width, height, x, y;

    public PatternView(Context context) {
        super(context);
        init();
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private View loading;
    private void init() {
        // A layout skips its own onDraw unless told otherwise, and the pattern is drawn there.
        setWillNotDraw(false);
        // The loading layout becomes a child of this view, which is why findViewById can then find
        // the indicator on it.
        inflate(getContext(), R.layout.view_loading, this);

        loading = findViewById(R.id.loading);
        hideLoading();
    }

    private void setVisibilityLoading(boolean visible){
        loading.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showPattern(String patternUri, boolean patternNew, int side, float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        uri = patternUri;
        isNew = patternNew;
        this.width = width;
        this.height = height;
        // The indicator is hidden as soon as the pattern data arrives, before the redraw is
        // requested.
        hideLoading();
        updatePattern(side);
    }

    public void updatePattern(int side) {
        this.side = side;
        invalidate();
    }

    public void showLoading(){
        setVisibilityLoading(true);
    }

    public void hideLoading(){
        setVisibilityLoading(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until showPattern has supplied a URI.
        if (uri != null) {
            // The preview is requested from Helper on every draw, including each redraw caused by
            // updatePattern.
            Bitmap pattern = Helper.loadBitmapPreview(uri, isNew);

            if (pattern != null) {
                // The factors map the base-size layer onto the view: if the base size were 1000
                // and the view 500 pixels wide, scaleX would be 0.5.
                float scaleX = getWidth() / Helper.backgroundBaseSize;
                float scaleY = getHeight() / Helper.backgroundBaseSize;

                Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);

                // The stored region is cut to whole pixels before the layer for the current side
                // is built.
                Bitmap drawBitmap = Helper.getLayerWithPattern(pattern, isNew, (int) width, (int) height, x, y, side);
                canvas.drawBitmap(drawBitmap, matrix, BitmapManager.createAntiAliasPaint());
            }
        }
    }
}
