/*
 * An image view whose height follows its measured width at a 0.33 ratio, whatever height the
 * parent offers.
 */
package com.talroza.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FixSize0_3ImageView extends AppCompatImageView {
    public FixSize0_3ImageView(Context context) {
        super(context);
    }

    public FixSize0_3ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixSize0_3ImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The width comes from the normal measure pass. The cast truncates, so a 300 px width
        // gives a 99 px height.
        setMeasuredDimension(width, (int) (0.33f * width));
    }
}
