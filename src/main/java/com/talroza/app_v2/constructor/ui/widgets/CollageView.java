/*
 * Draws the outline of every cell of a collage with the paint from BitmapManager.createDashPaint.
 * update replaces the collage and requests a redraw. onDraw reads the collage without a null
 * check, so update has to run before the view is first drawn.
 */
package com.talroza.app_v2.constructor.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.talroza.app.constructor.objects.Collage;
import com.talroza.app.constructor.objects.CollageCell;
import com.talroza.app_v2.constructor.ui.bitmap_control.BitmapManager;

import java.util.ArrayList;

public class CollageView extends View {

    private Collage collage;


    public CollageView(Context context) {
        super(context);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(Collage collage) {
        this.collage = collage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ArrayList<CollageCell> cells = collage.getCells();

        // All cells go into one path as separate closed rectangles, so a single drawPath call
        // draws every cell with the same paint; an empty cell list draws nothing.
        Path path = new Path();

        for (int i = 0; i < cells.size(); i++) {
            CollageCell cell = cells.get(i);
            path.moveTo(cell.getLeftInCanvas(), cell.getTopInCanvas());
            path.lineTo(cell.getLeftInCanvas() + cell.getWidthInCanvas(), cell.getTopInCanvas());
            path.lineTo(cell.getLeftInCanvas() + cell.getWidthInCanvas(), cell.getTopInCanvas() + cell.getHeightInCanvas());
            path.lineTo(cell.getLeftInCanvas(), cell.getTopInCanvas() + cell.getHeightInCanvas());
            path.close();
        }

        Paint paint = BitmapManager.createDashPaint();
        canvas.drawPath(path, paint);


    }
}
