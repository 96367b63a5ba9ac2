/*
 * A button whose constructors set the typeface from TypefaceHelper.getOpenSansSemiBold() after the
 * superclass has applied any XML attributes.
 */
package com.talroza.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.talroza.app.helpers.TypefaceHelper;

public class OpenSansSemiBoldButton extends AppCompatButton {
    public OpenSansSemiBoldButton(Context context) {
        super(context);

        // In the layout editor preview the constructor stops here, so the helper is not called and
        // the default font is shown.
        if (isInEditMode()) return;

        setTypeface(TypefaceHelper.getOpenSansSemiBold());
    }

    public OpenSansSemiBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) return;

        setTypeface(TypefaceHelper.getOpenSansSemiBold());
    }

    public OpenSansSemiBoldButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isInEditMode()) return;

        setTypeface(TypefaceHelper.getOpenSansSemiBold());
    }
}
