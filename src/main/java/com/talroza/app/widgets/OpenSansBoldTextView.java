/*
 * A text view that sets the typeface from TypefaceHelper.getOpenSansBold in both constructors. The
 * layout editor preview skips the call and keeps the default font.
 */
package com.talroza.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talroza.app.helpers.TypefaceHelper;

public class OpenSansBoldTextView extends AppCompatTextView {
    public OpenSansBoldTextView(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }
        setTypeface(TypefaceHelper.getOpenSansBold());
    }

    public OpenSansBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        setTypeface(TypefaceHelper.getOpenSansBold());
    }
}
