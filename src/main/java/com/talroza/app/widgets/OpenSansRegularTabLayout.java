/*
 * A tab layout that sets the regular typeface from TypefaceHelper on each tab's text views as tabs
 * are added. Both addTab overrides let the superclass build the tab view first, then look it up by
 * the tab's position inside the layout's first child.
 */
package com.talroza.app.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talroza.app.helpers.TypefaceHelper;

public class OpenSansRegularTabLayout extends TabLayout {
    public OpenSansRegularTabLayout(Context context) {
        super(context);
    }

    public OpenSansRegularTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenSansRegularTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTab(Tab tab) {
        super.addTab(tab);
        setTypeface(tab);
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        setTypeface(tab);
    }

    private void setTypeface(Tab tab) {
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        // Assumes the first child is the strip of tab views in position order, so the tab's
        // position is its index there.
        ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(tab.getPosition());
        int tabChildCount = tabView.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = tabView.getChildAt(i);
            // Only TextView children change, so icons and other children keep their look.
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(TypefaceHelper.getOpenSansRegular(), Typeface.NORMAL);
            }
        }
    }
}
