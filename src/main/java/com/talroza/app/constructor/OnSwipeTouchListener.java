/*
 * A GestureDetector built in the constructor sees every touch event that onTouch receives. Its
 * onFling decides whether the gesture was a horizontal swipe and calls one of two hooks, which do
 * nothing until a subclass overrides them.
 */
package com.talroza.app.constructor;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports horizontal swipes (flings) on a view to onSwipeLeft and onSwipeRight. It only watches:
 * touches still reach the view, so a list keeps scrolling as usual.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Both limits are raw pixels and pixels per second, not scaled by screen density.
     */
    private static final int SWIPE_MIN_DISTANCE_PX = 100;
    private static final int SWIPE_MIN_VELOCITY_PX = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                // Without a start event no distance can be measured, so no swipe is reported.
                if (start == null || end == null) {
                    return false;
                }
                float distanceX = end.getX() - start.getX();
                float distanceY = end.getY() - start.getY();
                // For example, 150 px right and 40 px down at 300 px/s passes all three checks and
                // calls onSwipeRight, while an 80 px move or a mostly vertical one is ignored.
                if (Math.abs(distanceX) <= Math.abs(distanceY)
                        || Math.abs(distanceX) < SWIPE_MIN_DISTANCE_PX
                        || Math.abs(velocityX) < SWIPE_MIN_VELOCITY_PX) {
                    return false;
                }
                if (distanceX > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // The event is left unconsumed, so the view still handles it after the detector has seen
        // it.
        return false;
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}
