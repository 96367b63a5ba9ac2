/*
 * A text view that uses the regular typeface from TypefaceHelper. It draws its text struck through
 * when the boolean at index 0 of its own styleable is true.
 */
package com.talroza.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talroza.app.R;
import com.talroza.app.helpers.TypefaceHelper;

public class OpenSansRegularTextView extends AppCompatTextView {
    public OpenSansRegularTextView(Context context) {
        // All constructors end in the three-argument one with the theme's textViewStyle.
        this(context, null);
    }

    public OpenSansRegularTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public OpenSansRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OpenSansRegularTextView);
        // Strike-through is applied before the edit-mode return, so layout previews show it. Only
        // the typeface is skipped there.
        boolean strike = a.getBoolean(0, false);
        a.recycle();
        if (strike) {
            // OR-ing in the flag keeps any paint flags already set.
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if (isInEditMode()) {
            return;
        }
        setTypeface(TypefaceHelper.getOpenSansRegular());
    }
}
