/*
 * An edit text that sets the regular typeface from TypefaceHelper in both constructors, except in
 * the layout editor preview.
 */
package com.talroza.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.talroza.app.helpers.TypefaceHelper;

public class OpenSansRegularEditText extends AppCompatEditText {

    public OpenSansRegularEditText(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }
        setTypeface(TypefaceHelper.getOpenSansRegular());
    }

    public OpenSansRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        setTypeface(TypefaceHelper.getOpenSansRegular());
    }
}
