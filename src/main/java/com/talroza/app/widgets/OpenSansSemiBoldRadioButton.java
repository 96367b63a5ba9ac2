/*
 * A radio button that sets the typeface from TypefaceHelper.getOpenSansSemiBold() in both
 * constructors, after the superclass has applied any XML attributes.
 */
package com.talroza.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.talroza.app.helpers.TypefaceHelper;

public class OpenSansSemiBoldRadioButton extends AppCompatRadioButton {
    public OpenSansSemiBoldRadioButton(Context context) {
        super(context);
        // Edit-mode previews stop here and keep the default font, so the helper is not called in
        // the layout editor.
        if (isInEditMode())
            return;

        setTypeface(TypefaceHelper.getOpenSansSemiBold());
    }

    public OpenSansSemiBoldRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode())
            return;

        setTypeface(TypefaceHelper.getOpenSansSemiBold());
    }

}
