/*
 * A bottom navigation bar that re-applies the regular typeface from TypefaceHelper to every item
 * label after each layout pass. It walks the Material library's view tree: the first child holds
 * the item views, and each item's second child is a baseline layout whose first two children are
 * its labels.
 */
package com.talroza.app.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.BaselineLayout;
import com.talroza.app.helpers.TypefaceHelper;

public class OpenSansRegularBottomNavigationView extends BottomNavigationView {
    public OpenSansRegularBottomNavigationView(Context context) {
        super(context);
    }

    public OpenSansRegularBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenSansRegularBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // These casts depend on the library's internal child order. A different structure throws
        // during layout.
        ViewGroup navigationViewMenuView = (ViewGroup) getChildAt(0);
        int childCount = navigationViewMenuView.getChildCount();
        // Running after super.onLayout means labels the library has rebuilt get the typeface again
        // on every layout.
        for (int position = 0; position < childCount; position++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) navigationViewMenuView.getChildAt(position);
            BaselineLayout baselineLayout = (BaselineLayout) itemView.getChildAt(1);
            ((TextView) baselineLayout.getChildAt(0)).setTypeface(TypefaceHelper.getOpenSansRegular(), Typeface.NORMAL);
            ((TextView) baselineLayout.getChildAt(1)).setTypeface(TypefaceHelper.getOpenSansRegular(), Typeface.NORMAL);
        }
    }
}
