package com.talroza.app_v2.ui.widgets.rating_bar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RatingBar;

/**
 * RatingBar that reports a rating once the user has finished choosing it (the finger is lifted),
 * not on every step of a drag. Ratings set from code are not reported.
 */
public class BaseRatingBar extends RatingBar {

    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context) {
        super(context);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null removes the listener.
     */
    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // A tap on the rating already shown is a choice too, so it is reported as well.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isEnabled() && !isIndicator()
                && onRatingChangeListener != null) {
            onRatingChangeListener.onRationChangeFinished(this, getRating());
        }
        return handled;
    }

    public interface OnRatingChangeListener {
        void onRationChangeFinished(BaseRatingBar baseRatingBar, float rating);
    }
}
