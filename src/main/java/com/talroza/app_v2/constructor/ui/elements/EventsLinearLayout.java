/*
 * LinearLayout whose optional interceptor decides whether touch events are taken from its
 * children, and whose optional listener is told after each measure pass. Without an interceptor,
 * nothing is intercepted; only the interceptor's answer matters, not the event.
 */
package com.talroza.app_v2.constructor.ui.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class EventsLinearLayout extends LinearLayout {
    private EventInterceptor eventInterceptor;
    private OnMeasureListener onMeasureListener;

    public EventsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventsLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return eventInterceptor != null && eventInterceptor.onInterceptResult();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The listener is called after the superclass measures, so measured sizes are already set
        // when it runs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (onMeasureListener != null) {
            onMeasureListener.onMeasure();
        }
    }

    public void setEventInterceptor(EventInterceptor eventInterceptor) {
        this.eventInterceptor = eventInterceptor;
    }

    public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
        this.onMeasureListener = onMeasureListener;
    }

    public interface EventInterceptor {
        boolean onInterceptResult();
    }

    public interface OnMeasureListener {
        void onMeasure();
    }
}
