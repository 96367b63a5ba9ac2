/*
 * A SwipeRefreshLayout whose refresh spinner cycles through the app's pink and blue colors. The
 * one-argument constructor delegates to the two-argument one, so every instance gets these colors
 * however it is created.
 */
package com.talroza.app_v2.ui.widgets.rating_bar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;

public class ColoredSwipeRefreshLayout extends SwipeRefreshLayout {
    public ColoredSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public ColoredSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDefaultColors();
    }

    private void initDefaultColors() {
        setColorSchemeColors(
                new int[] {
                        ResourcesHelper.getColor(R.color.colorPink),
                        ResourcesHelper.getColor(R.color.colorBlue)}
        );
    }
}
