/*
 * Makes a FrameLayout keep a width:height ratio read from the farfl_aspect_ratio_width and
 * farfl_aspect_ratio_height attributes, with 1:1 as the default. When the parent gives an exact
 * width of zero, the width is derived from the height. Otherwise, an exact height of zero is
 * derived from the width. In every other case, measuring is left to FrameLayout unchanged.
 */
package com.talroza.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talroza.design.R;

/**
 * Отображает дочерние View с фиксированным соотношением ширины и высоты,
 * если одна из сторон этого View задана как EXACTLY с размером 0
 */
public class FixedAspectRatioFrameLayout extends FrameLayout {

    /**
     * These are the ratio terms; both stay 1 when the view is built with the one-argument
     * constructor, which skips init.
     */
    private int mAspectRatioWidth = 1;
    private int mAspectRatioHeight = 1;

    public FixedAspectRatioFrameLayout(Context context) {
        super(context);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioFrameLayout);
        if (attributes == null) {
            return;
        }

        try {
            mAspectRatioWidth = attributes.getInt(R.styleable.FixedAspectRatioFrameLayout_farfl_aspect_ratio_width, 1);
            mAspectRatioHeight = attributes.getInt(R.styleable.FixedAspectRatioFrameLayout_farfl_aspect_ratio_height, 1);
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            attributes.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // This is the height per unit of width; for a 16:9 ratio it is 9 / 16 = 0.5625.
        float aspectRatio = mAspectRatioHeight / (float) mAspectRatioWidth;

        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getSize(widthMeasureSpec) == 0) {
            // Ширина не установлена, ширину рассчитываем по высоте
            int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Example with 16:9 and height 90: 90 / 0.5625 gives a width of 160.
            int viewWidth = Math.round(viewHeight / aspectRatio);

            super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));

        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getSize(heightMeasureSpec) == 0) {
            // Высота не установлена, высоту рассчитываем по ширине
            int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Example with 16:9 and width 320: 320 × 0.5625 gives a height of 180. If both specs
            // are exact zero, the width branch above runs first and measures 0 by 0.
            int viewHeight = Math.round(viewWidth * aspectRatio);

            super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));

        } else {
            // Иначе измеряем как обычно
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
