/*
 * A text view that sets the typeface from TypefaceHelper.getOpenSansSemiBold() in both
 * constructors, after the superclass has applied any XML attributes.
 */
package com.talroza.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talroza.app.helpers.TypefaceHelper;

public class OpenSansSemiBoldTextView extends AppCompatTextView {
    public OpenSansSemiBoldTextView(Context context) {
        super(context);
        // Edit-mode previews return early and keep the default font, so the helper is not called
        // in the layout editor.
        if (isInEditMode())
            return;

        setTypeface(TypefaceHelper.getOpenSansSemiBold());
    }

    public OpenSansSemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode())
            return;

        setTypeface(TypefaceHelper.getOpenSansSemiBold());
    }
}
