/*
 * Draws the outline of one selected collage cell: a closed rectangle built from the cell's left,
 * top, width and height in canvas coordinates, using the paint from
 * BitmapManager.createTransparentPaint. update stores the cell and requests a redraw. Until a cell
 * is set, or after update(null), nothing is drawn.
 */
package com.talroza.app_v2.constructor.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.talroza.app.constructor.objects.CollageCell;
import com.talroza.app_v2.constructor.ui.bitmap_control.BitmapManager;

public class CollageSelectedCellView extends View {

    private CollageCell cell;


    public CollageSelectedCellView(Context context) {
        super(context);
    }

    public CollageSelectedCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(CollageCell cell) {
        this.cell = cell;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (cell != null) {
            // Corners run clockwise from top-left, and the path is rebuilt on every draw so it
            // follows the cell's current geometry.
            Path path = new Path();
            path.moveTo(cell.getLeftInCanvas(), cell.getTopInCanvas());
            path.lineTo(cell.getLeftInCanvas() + cell.getWidthInCanvas(), cell.getTopInCanvas());
            path.lineTo(cell.getLeftInCanvas() + cell.getWidthInCanvas(), cell.getTopInCanvas() + cell.getHeightInCanvas());
            path.lineTo(cell.getLeftInCanvas(), cell.getTopInCanvas() + cell.getHeightInCanvas());
            path.close();
            canvas.drawPath(path, BitmapManager.createTransparentPaint());
        }
    }


}
