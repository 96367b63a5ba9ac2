/*
 * Draws a filled, anti-aliased circle on top of a background fill taken from the transparent color
 * resource. Only the background is drawn until setColor has supplied a paint. The circle is
 * centred at half the height on both axes, so in a wider view it sits in the left-hand square.
 */
package com.talroza.app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talroza.app.R;

public class CircleView extends View {
    private int margin;
    private Paint paint;
    private int colorBackground;

    public CircleView(Context context) {
        super(context);
        initBackgroundColor();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackgroundColor();
    }

    /**
     * Each call builds a new paint. Nothing here requests a redraw, so the new color appears at
     * the view's next draw.
     */
    public void setColor(int color) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    public void initBackgroundColor() {
        colorBackground = getResources().getColor(R.color.transparent);
        margin = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(colorBackground);
        if (paint != null) {
            // Integer math sets the radius to (height - margin) / 2. With margin at 0 and a height
            // of 41, the centre is (20, 20) and the radius is 20.
            canvas.drawCircle(getHeight() / 2, getHeight() / 2, (getHeight() - margin) / 2, paint);
        }
    }
}
