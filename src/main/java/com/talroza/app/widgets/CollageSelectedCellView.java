/*
 * Outlines one collage cell as a closed rectangle in canvas coordinates, using the paint from
 * BitmapManager.createTransparentPaint. Callers pass the cell to update, which stores it and asks
 * for a redraw. With no cell set, onDraw draws nothing beyond the base view.
 */
package com.talroza.app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.talroza.app.constructor.bitmap_control.BitmapManager;
import com.talroza.app.constructor.objects.CollageCell;

public class CollageSelectedCellView extends View {
    private CollageCell cell;
    public CollageSelectedCellView(Context context) { super (context); }
    public CollageSelectedCellView(Context context, AttributeSet attr) { super(context, attr); }

    /**
     * Passing null removes the outline at the next draw.
     */
    public void update (CollageCell cell) {
        this.cell = cell;
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cell != null) {
            // The corners run clockwise from the top-left: (left, top), (left + width, top), (left
            // + width, top + height), (left, top + height). close adds the last edge back to the
            // start.
            final Path path = new Path();
            path.moveTo(cell.getLeftInCanvas(), cell.getTopInCanvas());
            path.lineTo(cell.getLeftInCanvas() + cell.getWidthInCanvas(), cell.getTopInCanvas());
            path.lineTo(cell.getLeftInCanvas() + cell.getWidthInCanvas(), cell.getTopInCanvas() + cell.getHeightInCanvas());
            path.lineTo(cell.getLeftInCanvas(), cell.getTopInCanvas() + cell.getHeightInCanvas());
            path.close();
            canvas.drawPath(path, BitmapManager.createTransparentPaint());
        }
    }
}
