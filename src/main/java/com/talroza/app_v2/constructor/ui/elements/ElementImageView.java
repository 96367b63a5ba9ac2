/*
 * AppCompatImageView subclass with no added behavior; its constructors only forward, so it can be
 * built from layout XML or code.
 */
package com.talroza.app_v2.constructor.ui.elements;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ElementImageView extends AppCompatImageView {
    public ElementImageView(Context context) {
        super(context);
    }

    public ElementImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
