/*
 * A ViewPager that also tracks vertical drags so that a swipe up or down can dismiss its host
 * screen. Every intercepted touch event goes to a gesture detector, which adds up the vertical
 * scroll in dy. Once the total passes 20 px, each scroll step is forwarded to the activity. When
 * the finger lifts, the activity closes if the total exceeds 100 px and otherwise resets its view.
 * The context must be a FullScreenActivity, because every callback casts to it.
 */
package com.talroza.app.controls.photo_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;

import com.talroza.app.activities.FullScreenActivity;

public class HackyViewPager extends ViewPager {

    private GestureDetectorCompat mDetector;
    /**
     * Threshold in pixels on the total vertical drag; above it, lifting the finger closes the
     * activity.
     */
    private float dyMinClose = 100.f;

    public HackyViewPager(Context context) {
        super(context);
        mDetector = new GestureDetectorCompat(getContext(), new MyGestureListener());
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetectorCompat(getContext(), new MyGestureListener());
    }

    /**
     * Total vertical distance since the last ACTION_DOWN. It is reset in onDown and read on
     * ACTION_UP.
     */
    private float dy;
    private float dyMinAnimation = 20.f;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Feeding events here lets dy build up even when a child view goes on to consume the
        // gesture.
        this.mDetector.onTouchEvent(ev);
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_UP) {
            nextStep(dy);
        }
        // Exceptions from the superclass's interception are logged and treated as "do not
        // intercept".
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void nextStep(float dy) {
        if (Math.abs(dy) > dyMinClose) {
            ((FullScreenActivity) getContext()).closeActivity();
        } else {
            ((FullScreenActivity) getContext()).resetScrollingView();
        }
    }

    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            dy = 0;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is the previous Y minus the current Y, so upward and downward moves cancel
            // out. For example, 60 up and then 50 down leaves a total of 10.
            dy += distanceY;
            if (Math.abs(dy) > dyMinAnimation) {
                ((FullScreenActivity) getContext()).scrollingView(distanceY);
            }
            return true;
        }
    }
}
