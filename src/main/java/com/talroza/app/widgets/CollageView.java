/*
 * Draws the outline of every cell in a collage as one path, using the paint from
 * BitmapManager.createDashPaint. update stores the collage and invalidates the view. onDraw reads
 * the cells again on every draw, so changed cell bounds show at the next redraw. onDraw uses the
 * collage without a null check, so update must be called before the view first draws.
 */
package com.talroza.app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.talroza.app.constructor.bitmap_control.BitmapManager;
import com.talroza.app.constructor.objects.Collage;
import com.talroza.app.constructor.objects.CollageCell;

import java.util.ArrayList;

public class CollageView extends View {
    private Collage collage;
    public CollageView(Context context) { super (context); }
    public CollageView(Context context, AttributeSet attr) { super(context, attr); }

    public void update (Collage collage) {
        this.collage = collage;
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final ArrayList<CollageCell> cells = collage.getCells();
        // One path holds every cell as a separate closed sub-path, so all outlines are stroked in
        // a single draw call. An empty cell list draws an empty path.
        final Path path = new Path();
        for (int i = 0; i < cells.size(); i++) {
            final CollageCell cell = cells.get(i);
            path.moveTo(cell.getLeftInCanvas(), cell.getTopInCanvas());
            path.lineTo(cell.getLeftInCanvas() + cell.getWidthInCanvas(), cell.getTopInCanvas());
            path.lineTo(cell.getLeftInCanvas() + cell.getWidthInCanvas(), cell.getTopInCanvas() + cell.getHeightInCanvas());
            path.lineTo(cell.getLeftInCanvas(), cell.getTopInCanvas() + cell.getHeightInCanvas());
            path.close();
        }
        canvas.drawPath(path, BitmapManager.createDashPaint());
    }
}
